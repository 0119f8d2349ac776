package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.PathBuilder
import colors.PaintUtils

/**
 * Swoosh icon, either outlined or drawn with a drop shadow.
 */
class ShadowPathIcon(private val outlined: Boolean) : BaseIconDrawable() {

    /** The swoosh path. */
    private val path = Path()

    init {
        if (!outlined) {
            // The plain variant clears the paints and gives only the fill a shadow. The stroke is
            // never drawn in this mode.
            clearPaints()
            fillPaint.setShadowLayer(1f, 1f, 1f, 0xFF000000.toInt())
        } else {
            PaintUtils.setColor(strokePaint, 0xFFAABBCC)
        }
    }

    // region Paint
    // ============

    override fun setupPaint() {}
    // endregion

    // region Path geometry
    // ====================

    override fun buildPaths() {
        path.reset()
        PathBuilder.drawSwoosh(path, sizePx)
        // The width is set only when outlined, the only case that strokes the path.
        if (outlined) {
            strokePaint.strokeWidth = sizePx * 0.04f
        }
    }
    // endregion

    // region Drawing
    // ==============

    override fun drawContent(canvas: Canvas) {
        canvas.drawPath(path, fillPaint)
        if (outlined) {
            canvas.drawPath(path, strokePaint)
        }
    }
    // endregion

    // region Bounds
    // =============

    override fun computeBounds() {
        // Bounds take the full width but only the middle 60% of the height.
        obtainRect().set(0f, sizePx * 0.2f, sizePx, sizePx * 0.8f)
    }

    // endregion
}
