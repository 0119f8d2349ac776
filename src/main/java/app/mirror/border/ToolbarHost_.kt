/*
 * Returns the BorderPanelController through which the border tool reaches its bar.
 */
package app.mirror.border

/**
 * The bars container as the border tool reaches it: its border bar on the options-actions bar.
 */
interface ToolbarHost_ {
	fun getBorderPanelController(): BorderPanelController
}
