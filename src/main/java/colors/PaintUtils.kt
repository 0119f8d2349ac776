/*
 * Converts colours written as Long ARGB literals into the Int that Paint's setters take. The Paint
 * extensions forward to the same static helpers, so Java and Kotlin callers share one path.
 */
package colors

import android.graphics.Paint

/**
 * Paint helpers that take colours as ARGB longs, as the icons write them (0xFFRRGGBB).
 */
object PaintUtils {
    @JvmStatic
    fun setColor(paint: Paint, argb: Long) {
        // toInt keeps the low 32 bits, so 0xFF336699L becomes the Int with the same ARGB bits,
        // which is negative because the alpha's top bit is set.
        paint.color = argb.toInt()
    }

    /**
     * Same argument order as Paint.setShadowLayer: blur radius, x and y offsets, colour.
     */
    @JvmStatic
    fun setShadow(paint: Paint, radius: Float, dx: Float, dy: Float, argb: Long) {
        paint.setShadowLayer(radius, dx, dy, argb.toInt())
    }

    @JvmStatic
    fun <T> toArrayList(items: Array<T>): ArrayList<T> = arrayListOf(*items)
}

/**
 * Returns the paint, so a stroke width can be set in the same line.
 */
fun Paint.setColorLong(argb: Long): Paint = apply { PaintUtils.setColor(this, argb) }

fun Paint.applyShadow(radius: Float, dx: Float, dy: Float, argb: Long) = PaintUtils.setShadow(this, radius, dx, dy, argb)
