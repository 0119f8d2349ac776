package app.mirror.ui

/**
 * The style pickers' name for the tab-style bars panel they show their styles in.
 */
typealias ColorPanelWidget = TabsPanel
