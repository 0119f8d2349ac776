/*
 * Draws five petals around the center, each a copy of one path turned by a further 72 degrees,
 * then a small circle over the middle. buildPaths defines the single upward-pointing petal and the
 * circle radius.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import colors.PaintUtils

class StarBurstGlyph : BaseIconDrawable() {
    private val path = Path()
    private var radius = 0f

    override fun drawContent(canvas: Canvas) {
        canvas.save()
        for (i in 0 until 5) {
            // The stroke goes before the fill, so the fill covers the inner half of the outline
            // and only the outer half shows.
            canvas.drawPath(path, strokePaint!!)
            canvas.drawPath(path, fillPaint!!)
            // Five turns of 72 degrees make 360, and the restore below drops the saved matrix.
            canvas.rotate(72f, centerX, centerY)
        }
        canvas.restore()
        canvas.drawCircle(centerX, centerY, radius, strokePaint!!)
        canvas.drawCircle(centerX, centerY, radius, fillPaint!!)
    }

    override fun buildPaths() {
        path.reset()
        val w = size
        path.moveTo(w * 0.5f, w * 0.4f)
        path.quadTo(w * 0.33f, w * 0.25f, w * 0.43f, w * 0.1f)
        path.lineTo(w * 0.5f, w * 0.18f)
        path.lineTo(w * 0.57f, w * 0.1f)
        path.quadTo(w * 0.67f, w * 0.25f, w * 0.5f, w * 0.4f)
        path.close()

        // The circle radius is 5% of size, e.g. 5 px for w = 100.
        radius = w * 0.05f
        strokePaint!!.strokeWidth = w * 0.02f
    }

    override fun setupPaint() {
        PaintUtils.setColor(strokePaint!!, 0xFFFF005EL)
        PaintUtils.setColor(fillPaint!!, 0xFFFFD4E4L)
    }

    override fun computeBounds() {
        obtainRect().set(0f, 0f, size, size)
    }
}
