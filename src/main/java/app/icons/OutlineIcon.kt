/*
 * Strokes one outline whose geometry buildPaths picks by shape. Circle and square go straight into
 * the path, while the polygons are first gathered as corner points and then joined.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.PointF
import app.chooser.PathBuilder
import colors.PaintUtils
import java.util.ArrayList

/**
 * The outline of a plain shape: 0 circle, 1 square, 2 triangle, 3 pentagon, 4 hexagon, 5 star.
 */
class OutlineIcon(private val shape: Int) : BaseIconDrawable() {
    private val path = Path()

    override fun getPaintTypes(): IntArray = intArrayOf(2)

    override fun setupPaint() {
        PaintUtils.setColor(strokePaint, 0xFF314E8A)
    }

    override fun computeBounds() = rectF.set(size * 0.1f, size * 0.1f, size * 0.9f, size * 0.9f)

    override fun buildPaths() {
        path.reset()
        // The shapes fill the 0.1 to 0.9 size box: 0.8 size wide and starting 0.1 size in.
        val inner = size * 0.8f
        val inset = size * 0.1f
        val points = ArrayList<PointF>()
        // Values outside 0 to 4, negatives included, draw the star.
        when (shape) {
            0 -> path.addCircle(centerX, centerY, size * 0.4f, Path.Direction.CW)
            1 -> path.addRect(inset, inset, inset + inner, inset + inner, Path.Direction.CW)
            2 -> {
                points.add(PointF(centerX, inset))
                points.add(PointF(inset + inner, inset + inner))
                points.add(PointF(inset, inset + inner))
            }
            3 -> PathBuilder.addPentagonPoints(inner, inner, inset, inset, points)
            4 -> PathBuilder.addHexagonPoints(inner, inner, inset, inset, points)
            else -> PathBuilder.addStarPoints(points, inner, inset, inset)
        }
        // The first point starts a new contour and each later one adds a side; circle and square
        // leave the list empty, so this loop and the close do nothing for them.
        for (i in points.indices) {
            if (i == 0) path.moveTo(points[i].x, points[i].y) else path.lineTo(points[i].x, points[i].y)
        }
        if (points.isNotEmpty()) path.close()
        strokePaint.strokeWidth = size * 0.05f
    }

    override fun drawContent(canvas: Canvas) {
        canvas.drawPath(path, strokePaint)
    }
}
