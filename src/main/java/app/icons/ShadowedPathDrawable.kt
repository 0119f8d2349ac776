/*
 * Draws a variant shape, first through PathRenderer and then filled white, plus a polygon outline
 * with its own stroke color and width, raised above its built position. All content is shifted by
 * a 5% inset. buildPaths computes both paths, the offsets and the stroke width that drawContent
 * applies, so it must run first.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.lineToScaled
import app.chooser.PathBuilder
import colors.PaintUtils
import drawing.PathRenderer

/**
 * Drawable per icone con path di forma e ombra.
 * Lo stato disegna sempre forma + stroke ombra.
 */
class ShadowedPathDrawable(private val variant: Int) : BaseIconDrawable() {

    private val shapePath = Path()
    private val shadowPath = Path()
    private var shadowOffsetY = 0f
    private var strokeWidth = 0f
    private var inset = 0f

    override fun setupPaint() {
    }

    override fun computeBounds() {
        // Same box as the dots loader: 0.05..0.98 across and 0.05..0.95 down. This inset is a
        // local and is separate from the field.
        val inset = size * 0.05f
        val verticalBottom = size * 0.95f
        val horizontalRight = size * 0.98f
        rectF.set(inset, inset, horizontalRight, verticalBottom)
    }

    override fun buildPaths() {
        shadowPath.reset()
        shapePath.reset()

        // La forma dell'ombra occupa il 56% della dimensione.
        val scale = size * 0.56f
        // left and right (10% and 90% of scale) are also reused as y values. At size 100, scale is
        // 56, left is 5.6 and right is 50.4.
        val left = scale * 0.10f
        val right = scale * 0.90f

        shadowPath.apply {
            moveTo(left, scale * 0.45f)
            lineTo(scale * 0.30f, scale * 0.45f)
            lineTo(lineToScaled(scale, 0.43f, this, scale * 0.32f, scale, 0.48f), scale * 0.22f)
            lineTo(scale * 0.46f, left)
            lineTo(scale * 0.55f, left)
            lineTo(lineToScaled(scale, 0.20f, this, scale * 0.60f, scale, 0.58f), scale * 0.37f)
            lineTo(scale * 0.80f, scale * 0.37f)
            lineTo(right, scale * 0.47f)
            lineTo(scale * 0.85f, scale * 0.80f)
            lineTo(scale * 0.75f, right)
            lineTo(scale * 0.40f, right)
            lineTo(scale * 0.30f, scale * 0.80f)
            lineTo(left, scale * 0.80f)
            close()
        }
        // Moves the polygon by 0.22 of size, which is 22 units at size 100, before the inset and
        // the upward offset are applied at draw time.
        shadowPath.offset(size * 0.22f, size * 0.22f)

        when (variant) {
            0 -> PathBuilder.drawOrbit(shapePath, size)
            1 -> PathBuilder.drawWheel(shapePath, size)
        }
        // Negative, so the outline is drawn higher: 7 units up at size 100.
        shadowOffsetY = -size * 0.07f
        strokeWidth = size * 0.03f
        inset = size * 0.05f
    }

    override fun drawContent(canvas: Canvas) {
        fillPaint!!.color = 0x55555555

        canvas.save()
        canvas.translate(inset, inset)

        PathRenderer.drawPath(fillPaint, canvas, shapePath, fillPaint)

        PaintUtils.setColor(fillPaint!!, 0xFFFFFFFFL)
        canvas.drawPath(shapePath, fillPaint!!)

        PaintUtils.setColor(strokePaint!!, 0xFF46659EL)
        // Width and color are set again on every draw, because setupPaint leaves strokePaint
        // unconfigured.
        strokePaint!!.strokeWidth = strokeWidth

        canvas.save()
        canvas.translate(0f, shadowOffsetY)
        PathRenderer.drawPath(strokePaint, canvas, shadowPath, strokePaint)
    }
}
