/*
 * Mutable integer width and height pair that can be copied through a constructor or through set(),
 * with minSide giving the smaller side.
 */
package app.mirror.ui

class IntSize internal constructor() {
  @JvmField
  var width: Int = 0
  @JvmField
  var height: Int = 0

  constructor(w: Int, h: Int) : this() {
    width = w
    height = h
  }

  //create a copy of this class:
  internal constructor(source: IntSize) : this() {
    width = source.width
    height = source.height
  }

  fun set(source: IntSize) {
    width = source.width
    height = source.height
  }

  /**
   * For 1920 by 1080 this gives 1080; when the sides are equal, both branches return the same
   * value.
   */
  internal val minSide: Int
    get() = if (width > height) height else width
}
