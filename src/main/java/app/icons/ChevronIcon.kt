/*
 * Draws two mirrored closed curves, one on each side of the vertical center, filled and then
 * stroked in dark gray. buildPaths rebuilds the path and stroke width from size, and drawContent
 * paints the path that was last built.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import colors.PaintUtils

class ChevronIcon : BaseIconDrawable() {

    private val chevronPath = Path()

    override fun setupPaint() {
        PaintUtils.setColor(strokePaint!!, 0xFF333333)
    }

    override fun buildPaths() {
        chevronPath.reset()
        val w = size

        val y = w * 0.68f
        val r1 = w * 0.9f
        val r2 = w * 0.94f

        chevronPath.moveTo(0.57f * w, 0.57f * w)
        chevronPath.quadTo(r1, y, r2, 0.4f * w)
        chevronPath.close()

        // This curve mirrors the right one: each x is one minus its counterpart (0.43, 0.1 and
        // 0.06 against 0.57, 0.9 and 0.94).
        chevronPath.moveTo(0.43f * w, 0.57f * w)
        chevronPath.quadTo(w*0.1f, y, 0.06f * w, 0.4f * w)
        chevronPath.close()

        strokePaint!!.strokeWidth = w * 0.02f
    }

    override fun drawContent(canvas: Canvas) {
        canvas.drawPath(chevronPath, fillPaint!!)
        canvas.drawPath(chevronPath, strokePaint!!)
    }

    override fun computeBounds() {
        val w = size
        val top = 0.35f * w
        val bottom = 0.65f * w
        obtainRect().set(0f, top, w, bottom)
    }
}
