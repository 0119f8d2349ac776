/*
 * Strokes a flat oval and fills a circle below it, picking both colours by colored on each draw;
 * the uncoloured form also puts shadows on both paints at construction.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.RectF
import colors.PaintUtils

/**
 * A halo: a flat ring above a round head. Coloured when [colored], else white with a black shadow.
 */
class HaloIcon(private val colored: Boolean) : BaseIconDrawable() {
    private val ringOval = RectF()

    init {
        if (!colored) {
            PaintUtils.setShadow(strokePaint, 1f, 1f, 1f, 0xFF000000)
            PaintUtils.setShadow(fillPaint, 1f, 1f, 1f, 0xFF000000)
        }
    }

    override fun setupPaint() {}

    override fun computeBounds() = rectF.set(size * 0.1f, size * 0.1f, size * 0.9f, size * 0.9f)

    override fun buildPaths() {
        // 0.6 size wide and 0.2 tall, ending at y 0.3.
        ringOval.set(size * 0.2f, size * 0.1f, size * 0.8f, size * 0.3f)
        strokePaint.strokeWidth = size * 0.06f
    }

    override fun drawContent(canvas: Canvas) {
        PaintUtils.setColor(strokePaint, if (colored) 0xFFF2C600 else 0xFFFFFFFF)
        PaintUtils.setColor(fillPaint, if (colored) 0xFFF9B021 else 0xFFFFFFFF)
        canvas.drawOval(ringOval, strokePaint)
        // Centre 0.62 and radius 0.28 put the head from 0.34 to 0.9 size, the bounds' bottom, just
        // under the ring.
        canvas.drawCircle(centerX, size * 0.62f, size * 0.28f, fillPaint)
    }
}
