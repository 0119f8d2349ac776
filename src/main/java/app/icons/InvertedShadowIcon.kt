/*
 * Draws an orbit or a wheel, chosen by variant, as the lower layer, then a bell shape on top of it
 * in a separate color, with each layer shifted by its own offset. buildPaths fills both paths and
 * computes the offsets. drawContent sets every fill color itself just before the draw that uses
 * it, so setupPaint is empty.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.PathBuilder
import colors.setColorLong
import drawing.PathRenderer

internal class InvertedShadowIcon(
    private val variant: Int // 0 - orbit, 1 - wheel — фигура, которая в тени
) : BaseIconDrawable() {

    private val bodyPath = Path()
    private val shadowPath = Path()
    private var shadowOffsetX = 0f
    private var shadowOffsetY = 0f

    override fun getPaintTypes(): IntArray = intArrayOf(1)

    override fun buildPaths() {
        // Основная фигура — вариант, который в тени
        bodyPath.reset()
        // A variant other than 0 or 1 leaves bodyPath empty, and only the bell is then visible.
        when (variant) {
            0 -> PathBuilder.drawOrbit(bodyPath, size)
            1 -> PathBuilder.drawWheel(bodyPath, size)
        }

        shadowPath.reset()
        // With size 100 the bell is built for a 60-unit box and shifted by 20 on each axis.
        val shadowSize = size * 0.6f
        PathBuilder.drawBell(shadowPath, shadowSize)
        shadowPath.offset(size * 0.20f, size * 0.20f)

        // Смещение тени вниз-вправо
        shadowOffsetY = -size * 0.04f
        shadowOffsetX = size* 0.05f
    }

    override fun setupPaint() {
        // цвета задаём вручную при каждом drawContent
    }

    override fun drawContent(canvas: Canvas) {
        // сначала рисуем тень
        fillPaint.setColor(0x55555555)
        canvas.save()
        canvas.translate(shadowOffsetX, shadowOffsetX)
        PathRenderer.drawPath(fillPaint, canvas, bodyPath, fillPaint)
        fillPaint.setColorLong(0xFFFFFFFF)
        canvas.drawPath(bodyPath, fillPaint)

        // теперь фигура "сверху"
        fillPaint.setColorLong(0xFF55A023)
        canvas.save()
        canvas.translate(0f, shadowOffsetY) // смещение вверх
        PathRenderer.drawPath(fillPaint, canvas, shadowPath, fillPaint)
    }

    override fun computeBounds() {
        obtainRect().set(size * 0.05f, size * 0.05f, size * 0.98f, size * 0.95f)
    }
}
