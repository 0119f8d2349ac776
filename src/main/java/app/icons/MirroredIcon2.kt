package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.PathBuilder
import colors.setColorLong
import drawing.PathRenderer

/**
 * direction 0 draws the icon as-is; any other value mirrors it horizontally.
 */
internal class MirroredIcon2(direction: Int) : BaseIconDrawable() {

    private val mainPath = Path()
    private val outlinePath = Path()

    // Зеркалим по X при direction != 0
    private val mirrorScale = if (direction == 0) {
        1f
    } else {
        -1f
    }

    private var strokeWidthOuter = 0f
    private var strokeWidthInner = 0f

    override fun buildPaths() {
        // Основная форма
        mainPath.reset()
        PathBuilder.drawArcTab(mainPath, size)

        // Контур поверх
        val outlineScale = size * 0.7f
        outlinePath.reset()
        PathBuilder.drawSmileFace(outlinePath, outlineScale)
        // Центрируем
        val tx = (size - outlineScale) * 0.5f
        val ty = (size - outlineScale) * 0.5f - size * 0.05f
        outlinePath.offset(tx, ty)

        // The inner width scales with the outline: 0.7 × 0.04 is 2.8% of size.
        strokeWidthInner = outlineScale * 0.04f // Толщина обводки контура
        strokeWidthOuter = size * 0.04f // Толщина обводки основной фигуры
    }

    override fun setupPaint() {
        // Цвета задаём вручную, если нужно, здесь ничего не делаем.
    }

    override fun drawContent(canvas: Canvas) {
        // 1. Установили цвет и толщину для основной фигуры

        strokePaint.setColorLong(0xFFAABBCC)
        // The width is set on every draw because strokePaint switches between two widths and two
        // colours within one pass.
        strokePaint.strokeWidth = strokeWidthOuter

        // 2. Зеркалить по X, если direction != 0
        canvas.save()
        // Scaling about the centre keeps the mirrored image in place. Both paths are drawn after
        // this call, so both flip.
        canvas.scale(mirrorScale, 1f, centerX, centerY)

        // 3. Основная форма
        canvas.drawPath(mainPath, fillPaint)


        PathRenderer.drawPath(strokePaint, canvas, mainPath, strokePaint)

        // 4. Обводка поверх
        strokePaint.setColorLong(0xFF000000)
        strokePaint.strokeWidth = strokeWidthInner
        canvas.drawPath(outlinePath, strokePaint)

    }

    override fun computeBounds() {
        obtainRect().set(size * 0.05f, size * 0.07f, size * 0.95f, size * 0.95f)
    }
}
