/*
 * Builds one wave path in buildPaths and strokes it twice in drawContent, the second time through
 * a vertical flip about the centre, so the mirror needs no second path.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import colors.PaintUtils

/** A wave and its mirror image below it. Variant 1 starts the wave on a crest, 0 in a trough. */
class MirroredWaveIcon(private val variant: Int) : BaseIconDrawable() {
    private val wavePath = Path()

    override fun getPaintTypes(): IntArray = intArrayOf(2)

    override fun setupPaint() {
        PaintUtils.setColor(strokePaint, 0xFF609CCC)
    }

    override fun computeBounds() = rectF.set(size * 0.05f, size * 0.2f, size * 0.95f, size * 0.8f)

    override fun buildPaths() {
        wavePath.reset()
        // A negative amplitude pulls the first control point up, so the opening hump is a crest;
        // every variant but 1 opens in a trough.
        val amplitude = if (variant == 1) -size * 0.12f else size * 0.12f
        wavePath.moveTo(size * 0.05f, size * 0.35f)
        for (i in 0..3) {
            // Four segments of 0.225 size run from 0.05 to 0.95 size, and the alternating sign
            // makes crests and troughs take turns.
            val x = size * (0.05f + i * 0.225f)
            val sign = if (i % 2 == 0) 1 else -1
            wavePath.quadTo(x + size * 0.1125f, size * 0.35f + sign * amplitude, x + size * 0.225f, size * 0.35f)
        }
        strokePaint.strokeWidth = size * 0.05f
    }

    override fun drawContent(canvas: Canvas) {
        canvas.drawPath(wavePath, strokePaint)
        canvas.scale(1f, -1f, centerX, centerY)
        canvas.drawPath(wavePath, strokePaint)
    }
}
