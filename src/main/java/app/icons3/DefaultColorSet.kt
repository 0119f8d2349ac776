package app.icons3

/**
 * Placeholder icon of the point position panel's axis buttons: the upright bar in amber, which the
 * x button turns by 90 degrees.
 */
class DefaultColorSet : DarkFill(0xFFFFB300.toInt())
