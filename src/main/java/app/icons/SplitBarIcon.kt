/*
 * Draws two filled rects directly, one colour each, with no cached paths.
 */
package app.icons

import android.graphics.Canvas
import colors.PaintUtils

/** Two upright bars side by side, red on the left and blue on the right. */
class SplitBarIcon : BaseIconDrawable() {

    override fun getPaintTypes(): IntArray = intArrayOf(1)

    override fun setupPaint() {}

    override fun computeBounds() = rectF.set(size * 0.2f, size * 0.1f, size * 0.8f, size * 0.9f)

    override fun buildPaths() {}

    override fun drawContent(canvas: Canvas) {
        PaintUtils.setColor(fillPaint, 0xFFCC0000)
        // Each bar is 0.27 size wide, leaving a 0.06 size gap between 0.47 and 0.53; together they
        // span exactly the bounds.
        canvas.drawRect(size * 0.2f, size * 0.1f, size * 0.47f, size * 0.9f, fillPaint)
        PaintUtils.setColor(fillPaint, 0xFF314E8A)
        canvas.drawRect(size * 0.53f, size * 0.1f, size * 0.8f, size * 0.9f, fillPaint)
    }
}
