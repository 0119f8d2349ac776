/*
 * Draws another PaintedShapeDrawable at reduced opacity and adds a padlock over its lower right.
 * buildPaths gives the wrapped icon the same square.
 */
package app.icons3

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF

/**
 * A locked state of an icon: the icon dimmed, with a padlock at its lower right (the add page's
 * categories that need the full version).
 */
class StateIcon private constructor(private val icon: PaintedShapeDrawable) : PaintedShapeDrawable(Color.WHITE) {
    companion object {
        fun create(icon: PaintedShapeDrawable): PaintedShapeDrawable = StateIcon(icon)
    }

    private val body = RectF()
    private val shackle = RectF()

    override fun drawContent(canvas: Canvas) {
        // An alpha of 100 out of 255 leaves the icon about 39% opaque; restore composites the
        // layer onto the canvas.
        canvas.saveLayerAlpha(0f, 0f, size2, size2, 100)
        icon.draw(canvas)
        canvas.restore()
        // The top half of the shackle oval ends at y 0.70, exactly the body's top edge, so the arc
        // stands on the body.
        canvas.drawArc(shackle, 180f, 180f, false, strokePaint2)
        canvas.drawRect(body, fillPaint2)
    }

    override fun buildPaths() {
        icon.setBounds(0, 0, size2.toInt(), size2.toInt())
        body.set(size2 * 0.6f, size2 * 0.7f, size2 * 0.9f, size2 * 0.95f)
        shackle.set(size2 * 0.65f, size2 * 0.57f, size2 * 0.85f, size2 * 0.83f)
        strokePaint2.strokeWidth = size2 * 0.05f
    }
}
