/*
 * Draws one gradient preset as a rounded swatch: buildPaths fits the square and builds the shader,
 * and drawContent paints the square with fillPaint2.
 */
package app.swatches

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.RectF
import android.graphics.Shader
import app.gradient.GradientPresets
import app.icons3.PaintedShapeDrawable

/**
 * The swatch of gradient preset [index]: a rounded square filled with its stops, left to right.
 */
class PaletteSwatch(private val index: Int) : PaintedShapeDrawable(Color.WHITE) {
    private val rect = RectF()

    override fun getPaintTypes(): IntArray = intArrayOf(1)

    override fun drawContent(canvas: Canvas) {
        canvas.drawRoundRect(rect, size * 0.1f, size * 0.1f, fillPaint2)
    }

    override fun buildPaths() {
        // The square is inset by a tenth on each side: for size 100 it spans 10 to 90, with corner
        // radius 10.
        rect.set(size * 0.1f, size * 0.1f, size * 0.9f, size * 0.9f)
        val stops = GradientPresets.gradientStopsFor(index).stops
        // Each stop's index is used as its colour and its weight as its position; the gradient
        // runs across the square only and is clamped outside it.
        fillPaint2.shader = LinearGradient(rect.left, 0f, rect.right, 0f,
            IntArray(stops.size) { stops[it].index }, FloatArray(stops.size) { stops[it].weight },
            Shader.TileMode.CLAMP)
    }
}
