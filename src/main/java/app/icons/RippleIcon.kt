/*
 * Paints a filled centre dot and three stroked circles, all around the icon centre.
 */
package app.icons

import android.graphics.Canvas
import colors.PaintUtils

/** Three blue rings around a dot, like ripples on water. */
class RippleIcon : BaseIconDrawable() {

    override fun setupPaint() {
        PaintUtils.setColor(strokePaint, 0xFF609CCC)
        PaintUtils.setColor(fillPaint, 0xFF609CCC)
    }

    override fun computeBounds() = rectF.set(size * 0.05f, size * 0.05f, size * 0.95f, size * 0.95f)

    override fun buildPaths() {
        strokePaint.strokeWidth = size * 0.04f
    }

    override fun drawContent(canvas: Canvas) {
        canvas.drawCircle(centerX, centerY, size * 0.08f, fillPaint)
        for (ring in 1..3) {
            // Radii are 0.2, 0.32 and 0.44 size; with a 0.04 stroke the outer ring reaches 0.46
            // size, inside the bounds.
            canvas.drawCircle(centerX, centerY, size * (0.08f + ring * 0.12f), strokePaint)
        }
    }
}
