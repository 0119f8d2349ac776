package overlay

/**
 * The editor's name for the overlay item's footer bar.
 */
typealias OverlayBarPresenter = ui.overlay.ToolbarController
