package app.shape

import brasaren.HatchPatternDrawable

/**
 * The grid of layout type, drawn in the two colours its callers pass (0xAARRGGBB longs).
 */
class ColorShape(type: Int, width: Long, height: Long) : HatchPatternDrawable(type, width, height)
