package app.mirror.ui

/**
 * The editor's name for the ratio panel's page buttons (seek bar or ratio list, and the
 * orientation), which sit in the options bar while that panel shows.
 */
typealias RatioAdapter = ToolbarIconAdapter
