/*
 * Strokes a set of menu lines with a shadow whose color is the opposite of the stroke color. The
 * variant chosen at construction fixes both colors.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.PathBuilder
import colors.PaintUtils

/** Plain icon with configurable color. */
class PlainIcon(variant: Int) : BaseIconDrawable() {

    private val path = Path()

    init {
        // Variant 0 gives black lines with a white shadow; any other value gives white lines with
        // a black shadow.
        when (variant) {
            0 -> {
                PaintUtils.setColor(strokePaint!!, 0xFF000000)
                PaintUtils.setShadow(strokePaint!!, 1f, 1f, 1f, 0xFFFFFFFF)
            }
            else -> {
                PaintUtils.setColor(strokePaint!!, 0xFFFFFFFF)
                PaintUtils.setShadow(strokePaint!!, 1f, 1f, 1f, 0xFF000000)
            }
        }
    }

    override fun getPaintTypes(): IntArray = intArrayOf(2)

    override fun computeBounds() {
        rectF.set(size * 0.05f, size * 0.25f, size * 0.95f, size * 0.75f)
    }

    override fun setupPaint() {
        // Color and shadow set in init for variant-specific values
    }

    override fun buildPaths() {
        path.reset()
        // The lines are built for 0.9 of size and then offset by 0.05 on both axes, which centres
        // that 0.9 square: at size 100, the span 0..90 becomes 5..95.
        PathBuilder.drawMenuLines(path, size * 0.9f)
        path.offset(size * 0.05f, size * 0.05f)
        strokePaint!!.strokeWidth = size * 0.045f
    }

    override fun drawContent(canvas: Canvas) {
        canvas.drawPath(path, strokePaint!!)
    }
}
