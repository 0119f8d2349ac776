/*
 * Draws two thick horizontal lines using only the stroke paint.
 */
package app.icons3

import android.graphics.Canvas

internal class LinesDrawable : PaintedShapeDrawable((-0x1000000).toInt()) {
    private lateinit var mLinePts: FloatArray

    override fun getPaintTypes(): IntArray = intArrayOf(2)

    override fun drawContent(canvas: Canvas) {
        canvas.drawLines(mLinePts, strokePaint2!!)
    }

    override fun buildPaths() {
        strokePaint2!!.strokeWidth = size2 * 0.1f
        val padding = size2 * 0.2f
        // drawLines reads four floats per segment; with size 100 both lines run from x 20 to 80,
        // at y 35 and 65, with width 10.
        mLinePts = floatArrayOf(
            padding, size2 * 0.35f,
            size2 * 0.8f, size2 * 0.35f,
            padding, size2 * 0.65f,
            size2 * 0.8f, size2 * 0.65f
        )
    }
}
