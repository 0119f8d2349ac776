/*
 * Supplies the colour bars' data and paints colour backgrounds. swatches builds the palette and
 * bkgStyleIds lists the tab ids. drawColorBkg fills a canvas from a ColorBkg, preferring a shader
 * over a flat colour. bkgTabLabels is shared mutable state that any caller may clear and refill.
 */
package app.bkg

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import app.mirror.ui.IntSize
import gradient.AngleGradient
import gradient.DefaultGradient
import gradient.GradientDrawer

/**
 * The app's merged drawing helper; drawColorBkg paints a colour background. It also holds the colour bars'
 * swatches and the background colour bar's style tabs.
 */
object BkgColors {
    /** The background colour bar's tab labels; each caller clears and refills the list. */
    @JvmField
    var bkgTabLabels: ArrayList<String>? = null

    /** The background colour bar's style tabs: 0 monochrome, 2 gradation. */
    @JvmStatic
    fun bkgStyleIds(): ArrayList<Int> = arrayListOf(0, 2)

    /**
     * The colour bars' swatches. With [withNone] the list starts with 0, no colour (the inner area
     * is then not filled).
     */
    @JvmStatic
    fun swatches(withNone: Boolean): ArrayList<Int> {
        // Fifteen colours in a fixed order: five greys from white to black, then ten more.
        val colors = arrayListOf(
            Color.WHITE, Color.LTGRAY, Color.GRAY, Color.DKGRAY, Color.BLACK,
            0xFFE53935.toInt(), 0xFFFB8C00.toInt(), 0xFFFDD835.toInt(), 0xFF43A047.toInt(),
            0xFF00ACC1.toInt(), 0xFF1E88E5.toInt(), 0xFF3949AB.toInt(), 0xFF8E24AA.toInt(),
            0xFFD81B60.toInt(), 0xFF6D4C41.toInt()
        )
        // With withNone, the list holds 16 entries and index 0 is 0. Every other swatch's index
        // then moves up by one, so positions differ between the two variants.
        if (withNone) colors.add(0, 0)
        return colors
    }

    /**
     * Fills the canvas with the background's solid colour or gradient. With a size (the saved
     * image's), an angle gradient is rebuilt for that size; without, the view's own shader is used.
     */
    @JvmStatic
    internal fun drawColorBkg(canvas: Canvas, bkg: ColorBkg, paint: Paint, size: IntSize?) {
        val color = bkg.color
        // The size-specific rebuild is tried first, so an AngleGradient with a size never falls to
        // the GradientDrawer branch.
        val shader = when {
            color is AngleGradient && size != null ->
                AngleGradient(color.colorSet, size.width.toFloat(), size.height.toFloat()).gradient
            color is GradientDrawer -> color.gradient
            else -> null
        }
        // A colour that is neither a gradient nor a DefaultGradient returns before drawing,
        // leaving the canvas untouched.
        if (shader != null) {
            paint.shader = shader
        } else if (color is DefaultGradient) {
            paint.color = color.colorSet
        } else return
        canvas.drawPaint(paint)
        // The shader is cleared so the shared paint does not carry it into later draws. A colour
        // set above is left on the paint.
        paint.shader = null
    }
}
