package com.google.android.gms.internal.ads

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import app.bkg.ColorBkg
import app.mirror.ui.IntSize
import gradient.AngleGradient
import gradient.DefaultGradient
import gradient.GradientDrawer

/**
 * The app's merged drawing helper; f paints a colour background, i lists the colour swatches.
 */
object w_2 {
    /**
     * The colour bars' swatches: white, four greys, black, then twelve hues at full and at half
     * brightness. With [withNone] the list starts with 0, the swatch of no colour.
     */
    @JvmStatic
    fun i(withNone: Boolean): ArrayList<Int> {
        val colors = ArrayList<Int>()
        if (withNone) {
            colors.add(0)
        }
        for (grey in intArrayOf(255, 204, 153, 102, 51, 0)) {
            colors.add(Color.rgb(grey, grey, grey))
        }
        for (value in floatArrayOf(1f, 0.5f)) {
            for (hue in 0 until 360 step 30) {
                colors.add(Color.HSVToColor(floatArrayOf(hue.toFloat(), 1f, value)))
            }
        }
        return colors
    }

    /**
     * Fills the canvas with the background's solid colour or gradient. With a size (the saved
     * image's), an angle gradient is rebuilt for that size; without, the view's own shader is used.
     */
    @JvmStatic
    internal fun f(canvas: Canvas, bkg: ColorBkg, paint: Paint, size: IntSize?) {
        val color = bkg.color
        val shader = when {
            color is AngleGradient && size != null ->
                AngleGradient(color.colorSet, size.width.toFloat(), size.height.toFloat()).gradient
            color is GradientDrawer -> color.gradient
            else -> null
        }
        if (shader != null) {
            paint.shader = shader
        } else if (color is DefaultGradient) {
            paint.color = color.colorSet
        } else return
        canvas.drawPaint(paint)
        paint.shader = null
    }
}
