/*
 * Strokes a square outline divided into four cells by one horizontal and one vertical line through
 * the middle. buildPaths fills in the geometry from size, and drawContent depends on it having run
 * first, since mLinePts is lateinit.
 */
package icons

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF
import app.icons3.PaintedShapeDrawable

class GridIcon : PaintedShapeDrawable(Color.WHITE) {
    private val frameRect = RectF()
    private lateinit var mLinePts: FloatArray
    private var outerStroke = 0f
    private var innerStroke = 0f

    override fun getPaintTypes(): IntArray = intArrayOf(2)

    override fun buildPaths() {
        innerStroke = size * 0.04f
        outerStroke = size * 0.06f
        frameRect.set(size * 0.1f, size * 0.1f, size * 0.9f, size * 0.9f)
        // drawLines reads four floats per segment, so these eight values make two segments: a
        // horizontal line at mid-height and a vertical line at mid-width.
        mLinePts = floatArrayOf(
            size * 0.1f,
            size * 0.5f,
            size * 0.9f,
            size * 0.5f,
            size * 0.5f,
            size * 0.1f,
            size * 0.5f,
            size * 0.9f
        )
    }

    override fun drawContent(canvas: Canvas) {
        strokePaint!!.strokeWidth = innerStroke
        canvas.save()
        // Clipping keeps the line ends inside the frame. The thicker outline is drawn afterwards
        // over the joins.
        canvas.clipRect(frameRect)
        canvas.drawLines(mLinePts, strokePaint!!)
        canvas.restore()
        strokePaint!!.strokeWidth = outerStroke
        canvas.drawRect(frameRect, strokePaint!!)
    }
}
