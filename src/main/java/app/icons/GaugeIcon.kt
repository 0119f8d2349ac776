/*
 * Draws a filled and outlined arc-based outline with four short horizontal strokes and a dot
 * inside it, mirrored horizontally when requested. buildPaths derives the outline, the line
 * segments, the dot position and both stroke widths from size. drawContent resets colours and
 * stroke width before each pass, because one strokePaint serves both the outline and the lines.
 * The mirroring scale is applied once, before anything is drawn, so it covers every element.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import colors.PaintUtils
import drawing.PathRenderer

class GaugeIcon(sign: Int) : BaseIconDrawable() {

    // Horizontal mirroring factor: 0 draws as is, anything else mirrors
    private val direction = if (sign == 0) 1f else -1f
    private val arcPath = Path()

    /**
     * Both widths are cached because drawContent overwrites strokePaint.strokeWidth between the
     * outline pass and the line pass.
     */
    private var ringStrokeWidth = 0f
    private lateinit var tickPoints: FloatArray
    private var tickStrokeWidth = 0f
    private var dotRadius = 0f
    private var dotX = 0f
    private var dotY = 0f

    override fun setupPaint() = Unit

    override fun buildPaths() {
        arcPath.reset()
        val outer = size * 0.10f
        val outerRight = size * 0.90f
        val outerBottom = size * 0.75f
        val rect = RectF(outer, outer, outerRight, outerBottom)
        // Sweeps 260 degrees from 100 degrees in the oval; the quad then bends back near the
        // bottom and close joins the shape, and offset shifts the whole path down by 2.5% of size.
        arcPath.arcTo(rect, 100f, 260f)
        arcPath.quadTo(outerRight, size * 0.65f, size * 0.40f, size * 0.85f)
        arcPath.close()
        arcPath.offset(0f, size * 0.025f)
        ringStrokeWidth = size * 0.04f
        tickStrokeWidth = size * 0.03f
        // Four segments as x0, y0, x1, y1 groups for drawLines: left and right pairs span x
        // 0.32–0.44 and 0.56–0.68, each at y 0.40 and 0.46 of size.
        tickPoints = floatArrayOf(
            size * 0.32f, size * 0.40f, size * 0.44f, size * 0.40f,
            size * 0.32f, size * 0.46f, size * 0.44f, size * 0.46f,
            size * 0.56f, size * 0.40f, size * 0.68f, size * 0.40f,
            size * 0.56f, size * 0.46f, size * 0.68f, size * 0.46f
        )
        // drawContent replaces this width with ringStrokeWidth before any stroke is drawn.
        strokePaint.strokeWidth = size * 0.05f
        dotRadius = size * 0.024f
        dotX = size * 0.5f
        dotY = size * 0.52f
    }

    override fun computeBounds() {
        obtainRect().set(size * 0.05f, size * 0.07f, size * 0.95f, size * 0.95f)
    }

    override fun drawContent(canvas: Canvas) {
        PaintUtils.setColor(fillPaint, 4_294_967_295L)
        PaintUtils.setColor(strokePaint, 4_289_379_276L)
        strokePaint.strokeWidth = ringStrokeWidth
        canvas.save()
        // Scaling about the centre keeps the mirrored drawing inside the same bounds.
        canvas.scale(direction, 1f, centerX, centerY)
        canvas.drawPath(arcPath, fillPaint)
        PathRenderer.drawPath(strokePaint, canvas, arcPath, strokePaint)
        PaintUtils.setColor(fillPaint, 4_278_190_080L)
        PaintUtils.setColor(strokePaint, 4_278_190_080L)
        strokePaint.strokeWidth = tickStrokeWidth
        canvas.drawLines(tickPoints, strokePaint)
        canvas.drawCircle(dotX, dotY, dotRadius, fillPaint)
    }
}
