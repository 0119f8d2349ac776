package cropping

/** The editors' name for the host of the rect clip page (the clip, a target ratio, the photo). */
typealias ClipRectHost = app.rectclip.RectClipFragment.ClipHost
