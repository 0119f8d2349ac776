/*
 * Mutable boxed Int value paired with a float scale that starts at 0.
 */
package app.mirror.ui

internal class ValueHolder(@JvmField var value: Int) {
  @JvmField var scale: Float = 0.toFloat()
}
