/*
 * Draws an icon from three shapes scaled by size2: a filled square with a four-point polygon in
 * its lower-left corner, a stroked triangle below it, and a filled shape bounded by an arc on the
 * left. buildPaths rebuilds all three paths and sets the stroke width, and drawContent then paints
 * them in that order. The paths stay empty until buildPaths has run.
 */
package graphics.icons

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import app.icons3.PaintedShapeDrawable

internal class ArcIcon(paintType: Int): PaintedShapeDrawable(paintType) {
    /**
     * State
     */
    // Paths
    private val topPath by lazy(TopPathFactory)
    /**
     * Each path is created by its factory on first access and then reused, so buildPaths resets it
     * instead of replacing it.
     */
    private val bottomPath by lazy(BottomPathFactory)
    private val arcPath by lazy(ArcPathFactory)

    override fun drawContent(canvas: Canvas) {
        canvas.drawPath(topPath, fillPaint2!!)
        canvas.drawPath(bottomPath, strokePaint2!!)
        canvas.drawPath(arcPath, fillPaint2!!)
    }

    override fun buildPaths() {
        // Resetting first keeps repeated buildPaths calls from piling new contours onto the reused
        // path.
        topPath.reset()
        topPath.run {
            addRect(0.45F * size2, 0.15F * size2, 0.85F * size2, 0.55F * size2, Path.Direction.CW)
            moveTo(0.5F * size2, 0.43F * size2)
            lineTo(0.45F * size2, 0.495F * size2)
            lineTo(0.45F * size2, 0.55F * size2)
            lineTo(0.595F * size2, 0.55F * size2)
            close()
        }
        bottomPath.reset()
        bottomPath.run {
            moveTo(0.5F * size2, 0.525F * size2)
            lineTo(0.75F * size2, 0.85F * size2)
            lineTo(0.25F * size2, 0.85F * size2)
            close()
        }
        // For example, size2 = 100 gives the triangle outline a width of 4.
        strokePaint2!!.strokeWidth = 0.04F * size2
        arcPath.reset()
        arcPath.run {
            // The arc's oval has center (0.30, 0.50) and radius 0.22 of size2, so its 300-degree
            // start point is (0.41, 0.309), the same point as this moveTo. The -203 sweep runs
            // counterclockwise over the top to about (0.273, 0.718), and the path then closes
            // through (0.41, 0.545).
            moveTo(0.41F * size2, 0.309F * size2)
            arcTo(RectF(0.08F * size2, 0.28F * size2, 0.52F * size2, 0.72F * size2), 300F, -203F)
            lineTo(0.41F * size2, 0.545F * size2)
            close()
        }
    }

    private object TopPathFactory : () -> Path {
        override fun invoke(): Path = Path()
    }

    private object BottomPathFactory : () -> Path {
        override fun invoke(): Path = Path()
    }

    private object ArcPathFactory : () -> Path {
        override fun invoke(): Path = Path()
    }
}
