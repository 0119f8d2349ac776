package com.google.android.gms.internal.ads

import android.graphics.Canvas
import android.graphics.Paint
import app.bkg.ColorBkg
import app.mirror.ui.IntSize
import gradient.AngleGradient
import gradient.DefaultGradient
import gradient.GradientDrawer

/**
 * The app's merged drawing helper; f paints a colour background.
 */
object w_2 {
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
