/*
 * Paints repeating background tiles onto a canvas and paint that the caller supplies. Each call
 * first floods the whole canvas with the background, then draws the layers in array order, so
 * later entries cover earlier ones. The paint keeps the colour, width and style that the last
 * layer set.
 */
package drawing

import android.graphics.Canvas
import android.graphics.Paint

/**
 * Fills tile bitmaps for the backgrounds. Colours are ARGB longs; the arrays of one call have
 * the same length, one entry per stripe or per dot layer.
 */
object GradientCanvas {
    /**
     * The background, then one horizontal stripe per entry, each as wide as the tile, centred at
     * positions[i] and widths[i] thick.
     */
    fun drawStripes(canvas: Canvas, paint: Paint, size: Int, background: Long, widths: FloatArray, colors: LongArray, positions: FloatArray) {
        // Long.toInt keeps the low 32 bits, which hold the packed ARGB colour.
        canvas.drawColor(background.toInt())
        for (i in colors.indices) {
            paint.color = colors[i].toInt()
            paint.strokeWidth = widths[i]
            canvas.drawLine(0f, positions[i], size.toFloat(), positions[i], paint)
        }
    }

    /**
     * The background, then per entry a grid of dots radii[i] in radius, spacings[i] apart,
     * starting half a spacing in from the top-left corner.
     */
    fun drawGrid(canvas: Canvas, paint: Paint, size: Int, background: Long, spacings: FloatArray, colors: LongArray, radii: FloatArray) {
        canvas.drawColor(background.toInt())
        for (i in colors.indices) {
            paint.color = colors[i].toInt()
            paint.style = Paint.Style.FILL
            var y = spacings[i] * 0.5f
            // For example, with size 100 and spacing 40 the dots sit at 20 and 60 on each axis.
            // The next step, 100, is not below size, so no dot is placed on the far edge.
            while (y < size) {
                var x = spacings[i] * 0.5f
                while (x < size) {
                    canvas.drawCircle(x, y, radii[i], paint)
                    x += spacings[i]
                }
                y += spacings[i]
            }
        }
    }
}
