/*
 * Draws a cloud, three tilted drops and a kite-shaped base in one of two styles, chosen by filled.
 * The filled style takes its cloud from PathBuilder.drawSwoosh and sets the colors and widths for
 * every layer in drawContent. The other style traces its own open cloud outline, receives shadows
 * on both paints in init, and draws with whatever colors the paints already hold, because
 * setupPaint does nothing. buildPaths must run first: drawContent reads the paths, the pivot and
 * the lateinit positions.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.PointF
import app.chooser.quadToScaled
import app.chooser.PathBuilder
import colors.setColorLong
import colors.applyShadow

/**
 * RaindropIcon — тучка с тремя каплями дождя, которая рисуется
 * в двух стилях: цветном (filled) или с тенями (не filled).
 */
internal class RaindropIcon(
    private val filled: Boolean // true — цветной вариант с обводкой, false — с тенями
) : BaseIconDrawable() {

    private val basePath = Path()

    private var dropRadius = 0f
    private var dropPivotX = 0f
    private val cloudPath = Path()
    private val dropPath = Path()
    private var dropStrokeWidth = 0f
    private var cloudStrokeWidth = 0f

    private var bottomStrokeWidth = 0f

    private var dropPivotY = 0f

    /**
     * This is lateinit, so reading it before buildPaths has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mRaindropPosArray: Array<PointF>

    init {
        // Без заливочного стиля добавляем тень к обводке и заливке
        if (!filled) {
            // The shadow is applied once at construction and stays on both paints for every later
            // draw. Filled icons never receive it.
            strokePaint.applyShadow(1f, 1f, 1f, 0xFF000000)
            fillPaint.applyShadow(1f, 1f, 1f, 0xFF000000)
        }
    }

    override fun buildPaths() {
        // ТУЧА
        cloudPath.reset()
        if (filled) {
            PathBuilder.drawSwoosh(cloudPath, size)
        } else {
            // The unfilled cloud has its bottom edge at 0.75·size. It starts at 0.3·size, runs
            // left, rises through helper segments and ends at 0.6·size. It is never closed, so the
            // bottom gap between 0.3 and 0.6 is left open when stroked.
            val bottomY = size * 0.75f
            cloudPath.moveTo(size * 0.3f, bottomY)
            cloudPath.lineTo(size * 0.165f, bottomY)
            cloudPath.quadTo(size * 0.065f, size * 0.7f, size * 0.075f, size * 0.6f)
            val leftX = quadToScaled(size, 0.45f, cloudPath, size * 0.085f, size * 0.5f, size * 0.215f, size, 0.275f)
            val topY = size * 0.25f
            // The innermost helper runs first and receives leftX and topY. Each returned value
            // feeds the call around it, and the resulting rightX is reused twice in the quadTo
            // below.
            val rightX = quadToScaled(
                size, 0.55f, cloudPath,
                quadToScaled(
                    size, 0.38f, cloudPath,
                    quadToScaled(size, 0.435f, cloudPath, leftX, topY, topY, size, 0.535f),
                    topY, size * 0.635f, size, 0.845f
                ),
                size * 0.32f, size * 0.855f, size, 0.935f
            )
            cloudPath.quadTo(
                rightX,
                quadToScaled(size, 0.65f, cloudPath, rightX, size * 0.58f, rightX, size, 0.72f),
                size * 0.835f, bottomY
            )
            cloudPath.lineTo(size * 0.6f, bottomY)
            // Only the unfilled branch sets a width here. The filled branch sets widths per layer
            // in drawContent.
            strokePaint.strokeWidth = size * 0.04f
        }
        // Both cloud styles are lifted by 0.19·size, which is 19 px at size 100.
        cloudPath.offset(0f, -size * 0.19f)



        // Нижняя фигура
        basePath.reset()
        // The kite is built at 0.7·size and moved by (0.07, 0.30)·size.
        PathBuilder.drawKite(basePath, size * 0.70f)
        basePath.offset(size * 0.07f, size * 0.30f)

        // The pivot is half the radius on both axes, so at size 100 each drop turns 20° about (15,
        // 15) in its translated frame.
        dropRadius = size * 0.3f
        dropPivotX = dropRadius / 2f
        dropPivotY = dropRadius / 2f

        // Одинаковая форма для всех трёх капель (по центру, дальше перенесём)
        dropPath.reset()

        // One droplet path is built once and reused for all drops. The positions below set the
        // translation for each drop, with the middle one lower (0.66·size) than the outer two
        // (0.55·size).
        PathBuilder.drawDroplet(dropPath, dropRadius)

        // Позиции трёх капель под тучкой
        mRaindropPosArray = arrayOf(
            PointF(size * 0.06f, size * 0.55f),
            PointF(size * 0.47f, size * 0.66f),
            PointF(size * 0.68f, size * 0.55f)
        )

        dropStrokeWidth = size * 0.03f
        // This equals dropStrokeWidth, 3 px at size 100. The base outline uses the thinner
        // 0.02·size.
        cloudStrokeWidth = dropStrokeWidth
        bottomStrokeWidth = size * 0.02f
    }

    override fun setupPaint() = Unit

    override fun computeBounds() {
        obtainRect().set(0f, 0f, size, size)
    }

    override fun drawContent(canvas: Canvas) {
        // The same two paints serve the cloud, the drops and the base, so the color and width are
        // reset before each layer.
        if (filled) {
            // Тучка с заливкой и обводкой
            fillPaint.setColorLong(0xFF333333)
            strokePaint.setColorLong(0xFFAABBCC)
            strokePaint.strokeWidth = dropStrokeWidth
            canvas.drawPath(cloudPath, fillPaint)
            canvas.drawPath(cloudPath, strokePaint)
            fillPaint.setColorLong(0xFFFFFFFF)
            strokePaint.strokeWidth = cloudStrokeWidth
            // Три капли, повёрнутые на 20°
            for (pos in mRaindropPosArray) {
                // save and restore around each drop keep one drop's translate and rotate from
                // adding onto the next.
                canvas.save()
                canvas.translate(pos.x, pos.y)
                canvas.rotate(20f, dropPivotX, dropPivotY)
                canvas.drawPath(dropPath, fillPaint)
                canvas.drawPath(dropPath, strokePaint)
                canvas.restore()
            }
            // Нижняя фигура
            fillPaint.setColorLong(0xFFF2C600)
            strokePaint.setColorLong(0xFFFFFFFF)
            strokePaint.strokeWidth = bottomStrokeWidth
            canvas.drawPath(basePath, fillPaint)
            canvas.drawPath(basePath, strokePaint)
        } else {
            // Цвета здесь не меняются
            canvas.drawPath(cloudPath, strokePaint)
            // In this style the cloud is only stroked, while the drops and the base are only
            // filled, all with the shadowed paints.
            for (pos in mRaindropPosArray) {
                canvas.save()
                canvas.translate(pos.x, pos.y)
                canvas.rotate(20f, dropPivotX, dropPivotY)
                canvas.drawPath(dropPath, fillPaint)
                canvas.restore()
            }
            canvas.drawPath(basePath, fillPaint)

        }
    }
}
