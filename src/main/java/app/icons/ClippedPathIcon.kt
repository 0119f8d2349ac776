/*
 * Fills a symmetric outer shape, fills and strokes an inner shape clipped to it, then outlines the
 * outer shape, all with paints sized from size. buildPaths must run before drawContent, which only
 * draws the paths that buildPaths filled.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import colors.PaintUtils
import drawing.PathRenderer

/**
 * Vector-like icon drawn with Canvas.
 */
class ClippedPathIcon : BaseIconDrawable() {
    // Constructor-based configuration via properties
    private val outerColor = 0xFF_A3_47_3F
    private val innerColor = 0xFF_EB_A0_99
    private val strokeView = 0xFF_A3_47_3F

    private val mainPath = Path()
    private val detailPath = Path()

    override fun computeBounds() {
        // With size 100 this is (5, 30)–(95, 70); mainPath's bottom curve reaches its lowest point
        // at 0.25·0.57 + 0.5·0.8 + 0.25·0.57 = 0.685·size, which is inside this rectangle.
        rectF.set(size * 0.05f, size * 0.3f, size * 0.95f, size * 0.7f)
    }

    override fun setupPaint() {
        strokePaint!!.apply {
            strokeJoin = Paint.Join.ROUND
            PaintUtils.setColor(this, strokeView)
        }
    }

    override fun buildPaths() {
        // Outer shape
        mainPath.apply {
            reset()
            // The points mirror around x = 0.5·size (0.24 ↔ 0.76, 0.07 ↔ 0.93).
            moveTo(size * 0.24f, size * 0.325f)
            quadTo(size * 0.5f, size * 0.4f, size * 0.76f, size * 0.325f)
            quadTo(size * 0.88f, size * 0.28f, size * 0.93f, size * 0.34f)
            quadTo(size * 0.985f, size * 0.415f, size * 0.8f, size * 0.57f)
            quadTo(size * 0.5f, size * 0.8f, size * 0.2f, size * 0.57f)
            quadTo(size * 0.015f, size * 0.415f, size * 0.07f, size * 0.34f)
            quadTo(size * 0.12f, size * 0.28f, size * 0.24f, size * 0.325f)
            close()
        }

        // Inner detail shape, clipped to the outer shape when drawn
        detailPath.apply {
            reset()
            // Both base corners, at y = 0.7·size, lie below mainPath, so the clip trims them.
            moveTo(size * 0.1f, size * 0.7f)
            quadTo(size * 0.35f, size * 0.465f, size * 0.535f, size * 0.505f)
            // This curve shares its control point with the next curve, which retraces it back to
            // the same point. That leaves a zero-width spike that only the stroke shows.
            quadTo(size * 0.485f, size * 0.525f, size * 0.46f, size * 0.565f)
            quadTo(size * 0.485f, size * 0.525f, size * 0.535f, size * 0.505f)
            quadTo(size * 0.655f, size * 0.455f, size * 0.9f, size * 0.7f)
            close()
        }

        strokePaint!!.strokeWidth = size * 0.02f
    }

    override fun drawContent(canvas: Canvas) {
        // The color is set on every draw because the inner fill below leaves fillPaint holding
        // innerColor.
        PaintUtils.setColor(fillPaint!!, outerColor)
        canvas.drawPath(mainPath, fillPaint!!)

        // Restored inside PathRenderer.drawPath, so both the detail fill and its stroke are clipped
        // to mainPath.
        canvas.save()
        canvas.clipPath(mainPath)
        PaintUtils.setColor(fillPaint!!, innerColor)
        canvas.drawPath(detailPath, fillPaint!!)

        // Draws the path and restores the canvas state saved above
        val detailCutLinePt = strokePaint
        PathRenderer.drawPath(detailCutLinePt, canvas, detailPath, detailCutLinePt)

        val outlineCutLinePt = strokePaint
        canvas.drawPath(mainPath, outlineCutLinePt!!)
    }
}
