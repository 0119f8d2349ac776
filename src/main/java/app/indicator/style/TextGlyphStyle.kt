/*
 * A text-only style with no lines. Its drawSegment and position methods do nothing, so the shared
 * GlyphStyle fields keep whatever values they already hold. createLabel gives a drawable that
 * draws only a bold "A", centered horizontally on centerX.
 */
package app.indicator.style

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import app.icons3.PaintedShapeDrawable

class TextGlyphStyle : GlyphStyle() {
    override fun lineCount(): Int = 0
    override fun drawSegment(
        canvas: Canvas,
        paint: Paint,
        x0: Float,
        yCenter: Float,
        x1: Float,
        lineIndex: Int
    ) { }
    override fun computePositions() { }
    override fun computePositionsFromSize() { }

    override fun createLabel(size: Int): PaintedShapeDrawable = TextLabel(size)

    private class TextLabel(size: Int) : PaintedShapeDrawable(size) {
        var by = 0f
        // Only the text paint is used
        override fun getPaintTypes(): IntArray = intArrayOf(1)
        override fun computeBounds() {
            fillPaint!!.textAlign = Paint.Align.CENTER
            fillPaint!!.typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)
        }
        override fun buildPaths() {
            val textSize = size * 0.8f
            fillPaint!!.textSize = textSize
            // The baseline goes 0.3 of the text size below centerY. For size 100 the text size is
            // 80, so the baseline lies 24 below centerY.
            val offset = textSize * 0.30f
            by = centerY + offset
        }
        override fun drawContent(canvas: Canvas) {
            canvas.drawText("A", centerX, by, fillPaint!!)
        }
    }
}
