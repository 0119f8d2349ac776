/*
 * Draws a 2 by 2 grid of filled squares straight onto the canvas, choosing the colour for each
 * tile.
 */
package app.icons

import android.graphics.Canvas
import colors.PaintUtils

/** Four square tiles in a checkerboard of two colours. */
class TileIcon : BaseIconDrawable() {

    override fun getPaintTypes(): IntArray = intArrayOf(1)

    override fun setupPaint() {}

    override fun computeBounds() = rectF.set(size * 0.1f, size * 0.1f, size * 0.9f, size * 0.9f)

    override fun buildPaths() {}

    override fun drawContent(canvas: Canvas) {
        val tile = size * 0.38f
        val gap = size * 0.04f
        for (row in 0..1) {
            for (col in 0..1) {
                // Tiles whose row plus column is even share one colour, so each diagonal matches.
                PaintUtils.setColor(fillPaint, if ((row + col) % 2 == 0) 0xFFF9B021 else 0xFF785229)
                // With 0.38 tiles and a 0.04 gap, tiles start at 0.1 and 0.52 size and the far
                // edge lands on 0.9, the edge of the bounds.
                val left = size * 0.1f + col * (tile + gap)
                val top = size * 0.1f + row * (tile + gap)
                canvas.drawRect(left, top, left + tile, top + tile, fillPaint)
            }
        }
    }
}
