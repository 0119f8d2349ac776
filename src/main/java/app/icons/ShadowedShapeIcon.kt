/*
 * Draws an orbit or a wheel, chosen by variant, as the backdrop, then a star in a separate color
 * on top. buildPaths fills both paths and the offsets, and drawContent sets every fill color
 * itself, so setupPaint is empty. The backdrop is drawn first so the star covers it.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.PathBuilder
import colors.setColorLong
import drawing.PathRenderer

internal class ShadowedShapeIcon(
    private val variant: Int // 0 - orbit, 1 - wheel
) : BaseIconDrawable() {

    private val bodyPath = Path()
    private val shadowPath = Path()
    private var shadowOffsetX = 0f
    private var shadowOffsetY = 0f

    override fun getPaintTypes(): IntArray = intArrayOf(1)

    override fun buildPaths() {
        // Основная фигура
        bodyPath.reset()
        // Star at 0.56·size shifted by 0.22·size: 0.22 + 0.56 + 0.22 = 1, so a star filling its
        // box ends up centered.
        val bodySize = size * 0.56f
        PathBuilder.drawStar(bodyPath, bodySize)
        bodyPath.offset(size * 0.22f, size * 0.22f)

        // Тень — выбираем фигуру по варианту
        shadowPath.reset()
        // A variant other than 0 or 1 leaves shadowPath empty, and only the star shows.
        when (variant) {
            0 -> PathBuilder.drawOrbit(shadowPath, size)
            1 -> PathBuilder.drawWheel(shadowPath, size)
        }

        // смещение тени
        shadowOffsetX = size * 0.05f
        // The negative value lifts the star when drawContent translates by it: -4 at size 100.
        shadowOffsetY = size * -0.04f
    }

    override fun setupPaint() {
        // ничего, всё задаётся в drawContent
    }

    override fun drawContent(canvas: Canvas) {
        // Тень
        fillPaint.setColor(0x55555555) // серый полупрозрачный
        canvas.save()
        canvas.translate(shadowOffsetX, shadowOffsetX)
        PathRenderer.drawPath(fillPaint, canvas, shadowPath, fillPaint)
        fillPaint.setColorLong(0xFFFFFFFF)
        canvas.drawPath(shadowPath, fillPaint)

        // Основная фигура (тёплый цвет)
        fillPaint.setColorLong(0xFFAA0000)
        canvas.save()
        canvas.translate(0f, shadowOffsetY)
        PathRenderer.drawPath(fillPaint, canvas, bodyPath, fillPaint)
    }

    override fun computeBounds() {
        obtainRect().set(size * 0.05f, size * 0.05f, size * 0.98f, size * 0.95f )
    }
}
