/*
 * Mutable width and height pair in floats, exposed as plain Java fields; the no-argument
 * constructor gives 0 by 0.
 */
package app.mirror.ui

class FloatSize {
  @JvmField var width: Float = 0.toFloat()
  @JvmField var height: Float = 0.toFloat()

  constructor() : this(0.toFloat(), 0.toFloat())

  constructor(w: Float, h: Float) {
    width = w
    height = h
  }

  //create a copy of this class:
  @Suppress("unused")
  internal constructor(source: FloatSize) {
    width = source.width
    height = source.height
  }

}
