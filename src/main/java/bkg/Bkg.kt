package bkg

/** The editors' name for a background of the canvas (a colour or a tiled image). */
typealias Bkg = app.bkg.Background
