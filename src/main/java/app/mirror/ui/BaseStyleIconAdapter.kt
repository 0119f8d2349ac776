package app.mirror.ui

/**
 * The overlay bar's name for the style icons' base adapter.
 */
typealias BaseStyleIconAdapter = StyleIconAdapter
