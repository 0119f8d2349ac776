/*
 * Sets shadows once in init for the white form. On each draw it picks one colour for both paints,
 * then paints a stroked ring and a filled dot.
 */
package app.icons

import android.graphics.Canvas
import colors.PaintUtils

/**
 * A thick ring around a dot in one of twelve colours ([variant] 0..11). Coloured when [colored],
 * else white with a black shadow.
 */
class VariantRingIcon(private val variant: Int, private val colored: Boolean) : BaseIconDrawable() {
    private val ringColors = longArrayOf(
        0xFFAA0000, 0xFFF9B021, 0xFFF2C600, 0xFF398A25, 0xFF314E8A, 0xFF862897,
        0xFFA34187, 0xFF785229, 0xFF609CCC, 0xFFCC0000, 0xFF00A99D, 0xFF555555
    )

    init {
        if (!colored) {
            PaintUtils.setShadow(strokePaint, 1f, 1f, 1f, 0xFF000000)
            PaintUtils.setShadow(fillPaint, 1f, 1f, 1f, 0xFF000000)
        }
    }

    override fun setupPaint() {}

    override fun computeBounds() = rectF.set(size * 0.1f, size * 0.1f, size * 0.9f, size * 0.9f)

    override fun buildPaths() {
        // A 0.12 stroke around radius 0.33 puts the ring between 0.27 and 0.39 size, clear of the
        // 0.1 size dot.
        strokePaint.strokeWidth = size * 0.12f
    }

    override fun drawContent(canvas: Canvas) {
        // Variants wrap around, so variant 12 takes the first colour again.
        val color = if (colored) ringColors[variant % ringColors.size] else 0xFFFFFFFF
        PaintUtils.setColor(strokePaint, color)
        PaintUtils.setColor(fillPaint, color)
        canvas.drawCircle(centerX, centerY, size * 0.33f, strokePaint)
        canvas.drawCircle(centerX, centerY, size * 0.1f, fillPaint)
    }
}
