/*
 * Gives the bars container a single hide() to call on whatever overlay is shown.
 */
package overlay

/**
 * Holds something shown over the editor's bars; the bars container hides it with the bars.
 */
interface OverlayHolder {
	val overlay: Overlay

	interface Overlay {
		fun hide()
	}
}
