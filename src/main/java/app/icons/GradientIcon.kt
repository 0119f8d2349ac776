/*
 * Strokes a line and a small arc, then fills and strokes a rounded blob. It then reflects the
 * canvas about the vertical line through centerX and draws the blob again, giving a mirrored pair.
 * The fill uses a vertical gradient set in buildPaths, and that shader takes over from the colour
 * setupPaint gives fillPaint.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import colors.PaintUtils
import drawing.PathRenderer

class GradientIcon : BaseIconDrawable() {
    private val outline = Path()
    private val detail = Path()

    override fun drawContent(canvas: Canvas) {
        canvas.drawPath(detail, strokePaint!!)

        canvas.drawPath(outline, fillPaint!!)
        PathRenderer.drawPathAndSave(strokePaint, canvas, outline, strokePaint)

        // Reflects about x = centerX, so a point at centerX + d lands at centerX − d.
        canvas.scale(-1f, 1f, centerX, centerY)
        canvas.drawPath(outline, fillPaint!!)
        PathRenderer.drawPath(strokePaint, canvas, outline, strokePaint)
    }

    override fun buildPaths() {
        outline.reset()
        var s = size
        outline.moveTo(s * 0.6f, s * 0.29f)
        outline.quadTo(s * 0.85f, s * 0.25f, s * 0.91f, s * 0.31f)
        outline.quadTo(s * 0.98f, s * 0.38f, s * 0.91f, s * 0.58f)
        outline.quadTo(s * 0.85f, s * 0.7f, s * 0.72f, s * 0.65f)
        outline.quadTo(s * 0.62f, s * 0.6f, s * 0.54f, s * 0.46f)
        outline.quadTo(s * 0.5f, s * 0.33f, s * 0.6f, s * 0.29f)
        outline.close()
        outline.offset(0f, s * 0.05f)
        strokePaint!!.strokeWidth = s * 0.02f

        detail.reset()
        s = size
        detail.moveTo(s * 0.3f, s * 0.34f)
        detail.lineTo(s * 0.7f, s * 0.34f)
        detail.moveTo(s * 0.54f, s * 0.51f)
        // arcTo is called without forceMoveTo, so a straight segment joins (0.54, 0.51)·size to
        // the arc start at −40°. The negative sweep then runs 100° counter-clockwise over the top
        // of the oval.
        detail.arcTo(
            RectF(s * 0.46f, s * 0.41f, s * 0.54f, s * 0.58f),
            -40f,
            -100f
        )

        val fill = fillPaint!!
        // The gradient runs from y 0.25·size to 0.7·size; CLAMP keeps the end colours beyond that
        // range.
        fill.shader = LinearGradient(
            0f,
            size * 0.25f,
            0f,
            size * 0.7f,
            -0x1000000,
            -0xcccccd,
            Shader.TileMode.CLAMP
        )
    }

    override fun setupPaint() {
        PaintUtils.setColor(fillPaint!!, 4281545523L)
        PaintUtils.setColor(strokePaint!!, 4278190080L)
    }

    override fun computeBounds() {
        val bounds = rectF
        val s = size
        bounds[0f, s * 0.3f, s] = s * 0.75f
    }
}
