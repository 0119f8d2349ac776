/*
 * Draws a one-line underline at yCenter + lineTop with its width chosen by lineIndex, and reports
 * totalHeight as gap plus the thick width. computePositions derives the thick width from
 * strokeBase. computePositionsFromSize sets gap and the thin width from size. createLabel returns
 * a bold centered "A" with one underline.
 */
package app.indicator.style

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import app.icons3.PaintedShapeDrawable

class SingleLineGlyphStyle : GlyphStyle() {
    internal var lineStrokeWidth = 0f
    var thickStrokeWidth = 0f
    var midOffset = 0f
    override fun lineCount(): Int = 1
    override fun drawSegment(
        canvas: Canvas,
        paint: Paint,
        x0: Float,
        yCenter: Float,
        x1: Float,
        lineIndex: Int
    ) {
        // Index 0 draws thin and 1 or 2 draw thick; any other index keeps the paint's current
        // width.
        when (lineIndex) {
            0 -> paint.strokeWidth = lineStrokeWidth
            1 -> paint.strokeWidth = thickStrokeWidth
            2 -> paint.strokeWidth = thickStrokeWidth
        }
        val y = yCenter + lineTop
        canvas.drawLine(x0, y, x1, y, paint)
    }
    override fun computePositions() {
        // For size 100 and strokeBase 2, the thick width is 2 + 7 = 9 and midOffset is 4.5, so
        // lineTop is 4.5 + 15 = 19.5 and totalHeight is 15 + 9 = 24.
        thickStrokeWidth = strokeBase + lineStrokeWidth
        midOffset = thickStrokeWidth * 0.5f
        lineTop = midOffset + gap
        totalHeight = gap + thickStrokeWidth
    }
    override fun computePositionsFromSize() {
        gap = size * 0.15f
        lineStrokeWidth = size * 0.07f
        // midOffset and thickStrokeWidth keep their values from the last computePositions call, or
        // are 0 before one.
        lineTop = midOffset + gap
        totalHeight = gap + thickStrokeWidth
    }

    override fun createLabel(size: Int): PaintedShapeDrawable = UnderlinedLabel(size)

    private class UnderlinedLabel(size: Int) : PaintedShapeDrawable(size) {
        var by = 0f
        lateinit var mLinePts: FloatArray
        override fun computeBounds() {
            fillPaint!!.textAlign = Paint.Align.CENTER
            fillPaint!!.typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)
        }
        override fun buildPaths() {
            val textSize = size * 0.8f
            fillPaint!!.textSize = textSize
            val tw = fillPaint!!.measureText("A")
            val offset = textSize * 0.30f
            by = centerY + offset
            // The underline lies 0.15 of size below the baseline and spans the measured width of
            // "A", centered on centerX.
            val ly = by + size * 0.15f
            val left = centerX - tw * 0.5f
            val right = centerX + tw * 0.5f
            mLinePts = floatArrayOf(left, ly, right, ly)
            strokePaint!!.strokeWidth = size * 0.04f
        }
        override fun drawContent(canvas: Canvas) {
            canvas.drawText("A", centerX, by, fillPaint!!)
            canvas.drawLines(mLinePts, strokePaint!!)
        }
    }
}
