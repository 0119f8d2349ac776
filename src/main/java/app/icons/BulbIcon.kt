/*
 * Draws a beige, outlined half-moon over a brown leaf shape, with two small brown ovals tilted
 * toward each other in the middle. buildPaths derives every path, stroke width and offset from
 * size, and drawContent only reads them, so geometry changes belong in buildPaths.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import app.chooser.PathBuilder
import drawing.PathRenderer
import colors.PaintUtils

class BulbIcon : BaseIconDrawable() {

    private val outline = Path()
    private val halfPath = Path()
    private val basePath = Path()
    private var swing = 0f

    override fun buildPaths() {
        outline.reset()
        PathBuilder.drawHalfMoon(outline, size)

        halfPath.reset()
        // The oval is centred on the middle of the icon; at size 100 it spans x 44 to 56 and y 40
        // to 60.
        halfPath.addOval(
            RectF(size * 0.44f, size * 0.4f, size * 0.56f, size * 0.6f),
            Path.Direction.CCW
        )

        swing = size * 0.14f
        strokePaint.strokeWidth = size * 0.02f

        basePath.reset()
        PathBuilder.drawHeartLeaf(basePath, size)
        basePath.offset(0f, size * 0.23f)
    }

    override fun computeBounds() {
        rectF.set(size * 0.15f, size * 0.25f, size * 0.85f, size * 0.87f)
    }

    override fun setupPaint() {
        PaintUtils.setColor(strokePaint, 0xFF785229)
    }

    override fun drawContent(canvas: Canvas) {
        PaintUtils.setColor(fillPaint, 0xFF785229)
        canvas.drawPath(basePath, fillPaint)

        PaintUtils.setColor(fillPaint, 0xFFE6C487)
        canvas.drawPath(outline, fillPaint)
        canvas.drawPath(outline, strokePaint)

        PaintUtils.setColor(fillPaint, 0xFF785229)

        canvas.save()
        // The same oval is drawn twice, shifted by swing in opposite directions and rotated by
        // plus and minus 20 degrees about the centre; at size 100 the copies sit 14 px left and
        // right.
        canvas.translate(-swing, 0f)
        canvas.rotate(20f, centerX, centerY)
        canvas.drawPath(halfPath, fillPaint)
        canvas.restore()

        canvas.save()
        canvas.translate(swing, 0f)
        canvas.rotate(-20f, centerX, centerY)
        PathRenderer.drawPath(fillPaint, canvas, halfPath, fillPaint)
    }
}
