/*
 * Builds a circle or a rounded square in buildPaths, chosen by the style's ordinal, and fills it.
 * For ordinals 2 and up it strokes the same path again, scaled down, to draw the frame.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import colors.PaintUtils
import styles.IconStyle

/**
 * Sticker base in four styles, numbered 1 to 4: a red disc, a red rounded square, and the same
 * two inside a white frame. Subclasses draw a badge over it, smaller on the framed styles.
 */
open class StyledBaseIcon(val style: Int) : BaseIconDrawable() {
    private val shapePath = Path()

    override fun setupPaint() {
        PaintUtils.setColor(fillPaint, 0xFFAA0000)
        PaintUtils.setColor(strokePaint, 0xFFFFFFFF)
    }

    override fun computeBounds() {
        rectF.set(0f, 0f, size, size)
    }

    override fun buildPaths() {
        shapePath.reset()
        // Odd ordinals are squares. The frame is drawn inside the shape's edge.
        if (IconStyle.ordinal(style) % 2 == 0) {
            // A radius of 0.45 size gives the circle the same 0.05 margin as the rounded square.
            shapePath.addCircle(centerX, centerY, size * 0.45f, Path.Direction.CW)
        } else {
            shapePath.addRoundRect(size * 0.05f, size * 0.05f, size * 0.95f, size * 0.95f, size * 0.15f, size * 0.15f, Path.Direction.CW)
        }
        strokePaint.strokeWidth = size * 0.05f
    }

    override fun drawContent(canvas: Canvas) {
        canvas.drawPath(shapePath, fillPaint)
        if (IconStyle.ordinal(style) >= 2) {
            canvas.save()
            // Scaling about the centre shrinks both the shape and the stroke width by 0.85, so the
            // circle's frame has a radius of about 0.38 size; save and restore keep later drawing
            // by subclasses unscaled.
            canvas.scale(0.85f, 0.85f, centerX, centerY)
            canvas.drawPath(shapePath, strokePaint)
            canvas.restore()
        }
    }
}
