/*
 * Base for icons that differ only in their glyph: buildPaths asks the subclass for it at the
 * current size and builds the rounded ring, and drawContent draws ring then glyph. Colours are set
 * while drawing, since fillPaint serves both ring and glyph.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import colors.PaintUtils

/**
 * A white glyph in a rounded frame. With [withShadow] the frame is filled in orange; without it
 * frame and glyph are white with a black shadow. Subclasses add the glyph.
 */
abstract class FramedGlyphIcon(private val withShadow: Boolean) : BaseIconDrawable() {

    private val glyphPath = Path()
    private val ringPath = Path()

    /**
     * Shadows go on both paints when withShadow is false, once at construction, and are never
     * removed.
     */
    init {
        if (!withShadow) {
            PaintUtils.setShadow(strokePaint, 1f, 1f, 1f, 4_278_190_080L)
            PaintUtils.setShadow(fillPaint, 1f, 1f, 1f, 4_278_190_080L)
        }
    }

    /** Adds the glyph to [path], in a square of side [glyphSize]. */
    protected abstract fun addGlyph(path: Path, glyphSize: Float)

    override fun setupPaint() = Unit

    override fun buildPaths() {
        glyphPath.reset()
        addGlyph(glyphPath, size)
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
        // Set on every draw because the ring's fill, when drawn, leaves another colour on
        // fillPaint.
        PaintUtils.setColor(fillPaint, 4_294_967_295L)
        canvas.drawPath(glyphPath, fillPaint)
    }
}
