package bkgdraw

/** The editors' name for the painter of a tiled image background. */
typealias ImageBkgDrawer = app.background.BackgroundRenderer
