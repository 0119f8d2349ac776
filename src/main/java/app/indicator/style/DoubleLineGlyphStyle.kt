/*
 * Draws a two-line underline. Each drawSegment call strokes one line at yCenter + lineTop and a
 * second line secondLineOffset below it, with widths picked by lineIndex. computePositions derives
 * thick widths and half-width offsets from strokeBase, and computePositionsFromSize sets gap and
 * widths from size; both fill GlyphStyle's lineTop and totalHeight. createLabel returns a bold
 * centered "A" over two short lines.
 */
package app.indicator.style

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import app.icons3.PaintedShapeDrawable

class DoubleLineGlyphStyle : GlyphStyle() {
    var topStrokeWidth = 0f
    var topThickStroke = 0f
    var topOffset = 0f
    var gapSize = 0f
    var secondLineOffset = 0f
    var bottomStrokeWidth = 0f
    var bottomThickStroke = 0f
    var bottomOffset = 0f
    override fun lineCount(): Int = 2
    override fun drawSegment(
        canvas: Canvas,
        paint: Paint,
        x0: Float,
        yCenter: Float,
        x1: Float,
        lineIndex: Int
    ) {
        val y = yCenter + lineTop
        // Index 0 takes the thin width and 1 or 2 the thick one; any other index leaves the
        // paint's current width.
        when (lineIndex) {
            0 -> paint.strokeWidth = topStrokeWidth
            1 -> paint.strokeWidth = topThickStroke
            2 -> paint.strokeWidth = topThickStroke
        }
        canvas.drawLine(x0, y, x1, y, paint)
        // For size 100 the second line sits gapSize 8 plus the average width 5, so 13 below the
        // first.
        val ys = y + secondLineOffset
        when (lineIndex) {
            0 -> paint.strokeWidth = bottomStrokeWidth
            1 -> paint.strokeWidth = bottomThickStroke
            2 -> paint.strokeWidth = bottomThickStroke
        }
        canvas.drawLine(x0, ys, x1, ys, paint)
    }
    override fun computePositions() {
        // With size 100 and strokeBase 2, both thick widths are 7 and both offsets 3.5, so lineTop
        // is 15 + 3.5 = 18.5 and totalHeight is 18.5 + 13 + 3.5 = 35.
        topThickStroke = topStrokeWidth + strokeBase
        topOffset = topThickStroke * 0.5f
        bottomThickStroke = bottomStrokeWidth + strokeBase
        bottomOffset = bottomThickStroke * 0.5f
        lineTop = gap + topOffset
        val avgTop = (topStrokeWidth + bottomStrokeWidth) * 0.5f
        secondLineOffset = gapSize + avgTop
        totalHeight = lineTop + secondLineOffset + bottomOffset
    }
    override fun computePositionsFromSize() {
        gap = size * 0.15f
        topStrokeWidth = size * 0.05f
        gapSize = size * 0.08f
        bottomStrokeWidth = topStrokeWidth
        // topOffset and bottomOffset come from the last computePositions call, or are 0 before
        // one, so the result depends on call order.
        lineTop = gap + topOffset
        val avg = (topStrokeWidth + bottomStrokeWidth) * 0.5f
        secondLineOffset = gapSize + avg
        totalHeight = lineTop + secondLineOffset + bottomOffset
    }

    override fun createLabel(size: Int): PaintedShapeDrawable = DoubleUnderlinedLabel(size)

    private class DoubleUnderlinedLabel(size: Int) : PaintedShapeDrawable(size) {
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
            val ly1 = by + size * 0.13f
            val ly2 = ly1 + size * 0.05f
            val left = centerX - tw * 0.5f
            val right = centerX + tw * 0.5f
            // The array holds two segments of four floats each for drawLines. For size 100 they
            // lie 13 and 18 below the baseline, each as wide as the measured "A".
            mLinePts = floatArrayOf(left, ly1, right, ly1, left, ly2, right, ly2)
            strokePaint!!.strokeWidth = size * 0.03f
        }
        override fun drawContent(canvas: Canvas) {
            canvas.drawText("A", centerX, by, fillPaint!!)
            canvas.drawLines(mLinePts, strokePaint!!)
        }
    }
}
