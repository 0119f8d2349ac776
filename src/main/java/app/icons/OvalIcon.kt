package app.icons

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import colors.PaintUtils

/**
 * A white oval in a rounded frame. With [withShadow] the frame is filled in orange; without it frame and
 * glyph are white with a black shadow.
 */
class OvalIcon(private val withShadow: Boolean) : BaseIconDrawable() {

    private val glyphPath = Path()
    private val ringPath = Path()

    init {
        if (!withShadow) {
            PaintUtils.setShadow(strokePaint, 1f, 1f, 1f, 4_278_190_080L)
            PaintUtils.setShadow(fillPaint, 1f, 1f, 1f, 4_278_190_080L)
        }
    }

    override fun setupPaint() = Unit

    override fun buildPaths() {
        val glyphSize = size
        glyphPath.reset()
        glyphPath.addOval(RectF(glyphSize * 0.2f, glyphSize * 0.3f, glyphSize * 0.8f, glyphSize * 0.7f), Path.Direction.CW)
        ringPath.reset()
        val inset = size * 0.05f
        val outer = size * 0.95f
        ringPath.addRoundRect(RectF(inset, inset, outer, outer), size * 0.1f, size * 0.1f, Path.Direction.CCW)
        strokePaint.strokeWidth = size * 0.04f
    }

    override fun computeBounds() {
        obtainRect().set(0f, 0f, size, size)
    }

    override fun drawContent(canvas: Canvas) {
        if (withShadow) {
            PaintUtils.setColor(fillPaint, 4_294_553_633L)
            canvas.drawPath(ringPath, fillPaint)
        }
        canvas.drawPath(ringPath, strokePaint)
        PaintUtils.setColor(fillPaint, 4_294_967_295L)
        canvas.drawPath(glyphPath, fillPaint)
    }
}
