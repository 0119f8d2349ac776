/*
 * Gets one shape path from PathBuilder by index, then either fills it with a colour from a table
 * or strokes it white. The shadow for the outlined form is set once in init, since setupPaint does
 * nothing.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.PathBuilder
import colors.PaintUtils

/**
 * One of seven shapes ([shape] 0..6: round heart, cloud, lightning, puff, star, cushion, lips),
 * filled in colour when [filled], else outlined in white.
 */
class ShapeIcon2(private val shape: Int, private val filled: Boolean) : BaseIconDrawable() {
    private val shapePath = Path()
    private val shapeColors = longArrayOf(0xFFCC0000, 0xFF609CCC, 0xFFF2C600, 0xFFA34187, 0xFFF9B021, 0xFF398A25, 0xFFAA0000)

    init {
        if (!filled) {
            // Only the stroke paint gets the shadow, because only the outlined form draws with it.
            PaintUtils.setShadow(strokePaint, 1f, 1f, 1f, 0xFF000000)
        }
    }

    override fun setupPaint() {}

    override fun computeBounds() = rectF.set(size * 0.05f, size * 0.05f, size * 0.95f, size * 0.95f)

    override fun buildPaths() {
        shapePath.reset()
        when (shape) {
            0 -> PathBuilder.drawRoundHeart(shapePath, size)
            1 -> PathBuilder.drawCloud(shapePath, size, 0f, 0f)
            2 -> PathBuilder.drawLightning(shapePath, size)
            3 -> PathBuilder.drawPuff(shapePath, size)
            4 -> PathBuilder.drawStarShape(shapePath, size)
            5 -> PathBuilder.drawCushion(shapePath, size)
            else -> PathBuilder.drawLips(shapePath, size)
        }
        strokePaint.strokeWidth = size * 0.04f
    }

    override fun drawContent(canvas: Canvas) {
        if (filled) {
            // The colour is looked up on each draw; every index of 6 and above draws the lips, but
            // the modulus gives shape 7 the first colour.
            PaintUtils.setColor(fillPaint, shapeColors[shape % shapeColors.size])
            canvas.drawPath(shapePath, fillPaint)
        } else {
            PaintUtils.setColor(strokePaint, 0xFFFFFFFF)
            canvas.drawPath(shapePath, strokePaint)
        }
    }
}
