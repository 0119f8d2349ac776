/*
 * buildPaths precomputes the two squares, two stroke widths and the hatch path for the current
 * size. drawContent strokes the outer square, then clips and strokes the hatching with a thinner
 * width.
 */
package app.icons3

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF

/**
 * Renders a square outline with diagonal hatching clipped to an inner square.
 */
internal class ClipRectDrawable : PaintedShapeDrawable(-0x1) {
    private var strokeWidth = 0f
    private var clipStrokeWidth = 0f

    private val outerRect = lazy { RectF() }
    private val clipRect = lazy { RectF() }
    private val tickPath = lazy { Path() }

    override fun getPaintTypes(): IntArray = intArrayOf(2)

    override fun drawContent(canvas: Canvas) {
        // Both shapes share the one stroke paint, so its width is set before each draw call.
        strokePaint2!!.strokeWidth = strokeWidth

        canvas.drawRect(outerRect.value, strokePaint2!!)

        // The clip is applied after the outer square is drawn so the square itself is not clipped;
        // the base draw's restore removes the clip again.
        canvas.clipRect(clipRect.value)
        strokePaint2!!.strokeWidth = clipStrokeWidth
        canvas.drawPath(tickPath.value, strokePaint2!!)
    }

    override fun buildPaths() {
        val rect = outerRect.value
        val inset = size2 * 0.15f
        strokeWidth = size2 * 0.05f
        rect.set(
            inset,
            inset,
            size2 * 0.85f,
            size2 * 0.85f
        )

        val clip = clipRect.value
        val clipPadding = size2 * 0.25f
        clipStrokeWidth = size2 * 0.034f
        clip.set(
            clipPadding,
            clipPadding,
            size2 * 0.75f,
            size2 * 0.75f
        )

        val path = tickPath.value
        path.reset()

        // With size 100 the 11 lines start at x 50, 60, … 150 on the top edge and each runs
        // down-left by the full size, so the first ends at (-50,100); only the part inside the
        // 25..75 clip square shows.
        val lines = 11
        val step = size2 * 0.1f

        var xAxis = size2 * 0.5f
        for (index in 0 until lines) {
            path.moveTo(xAxis, 0f)
            path.lineTo(-1 * size2 + xAxis, 1 * size2)
            xAxis += step
        }
    }
}
