package app.shape

import shapes.BaseShape

/**
 * Long.toInt keeps only the low 32 bits, so sizes beyond Int range wrap.
 */
class ColorShape(type: Int, width: Long, height: Long) : BaseShape(type, width.toInt(), height.toInt())
