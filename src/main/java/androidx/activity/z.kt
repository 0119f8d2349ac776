package androidx.activity

import android.graphics.Canvas
import android.graphics.Rect
import kotlin.math.roundToInt

/**
 * The app's shared helpers that the minified code calls by these short names.
 */
object z {
    /** Rounds to the nearest whole number, halves up (2.5 gives 3). */
    @JvmStatic
    fun y(value: Float): Int = value.roundToInt()

    /** Fills the whole canvas with an ARGB colour written as a long. */
    @JvmStatic
    fun m(canvas: Canvas, argb: Long) = canvas.drawColor(argb.toInt())

    /** Saves the canvas and clips it to rect; returns the count to hand to restoreToCount. */
    @JvmStatic
    fun z(canvas: Canvas, rect: Rect): Int = canvas.save().also { canvas.clipRect(rect) }
}
