/*
 * Draws one of two icons, picked by filled. When filled, buildPaths makes a swoosh in outlinePath
 * and a rosette in innerPath, and records two stroke widths and an offset. drawContent then draws
 * both layers tilted together, resetting the shared paints' colors and widths between them.
 * Otherwise only outlinePath is built, as a traced curve outline. In that case drawContent just
 * fills it, using a fillPaint that init gave a shadow.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.quadToEnd
import app.chooser.PathBuilder
import app.chooser.quadToScaled
import androidx.activity.z
import colors.PaintUtils

class ToggleIcon(
    private val filled: Boolean,
) : BaseIconDrawable() {

    private var outerStrokeWidth = 0f
    private var innerStrokeWidth = 0f
    private var offsetX4 = 0f
    private var offsetY4 = 0f

    private val outlinePath = Path()
    private val innerPath = Path()

    init {
        // Only the outline variant gets its paints cleared and a black shadow on fillPaint; the
        // filled variant keeps the base paints.
        if (!filled) {
            clearPaints()
            PaintUtils.setShadow(fillPaint, 1f, 1f, 1f, 0xFF000000)
        }
    }

    override fun drawContent(canvas: Canvas) {
        // Colors and widths are set on every draw because the two layers share fillPaint and
        // strokePaint. Without the resets, the second layer's settings would carry into the next
        // draw's first layer.
        if (filled) {
            PaintUtils.setColor(fillPaint, 0xFFF2C600)
            PaintUtils.setColor(strokePaint, 0xFFFFFFFF)
            strokePaint.strokeWidth = outerStrokeWidth

            canvas.save()
            // Translate then rotate means both layers turn -10 degrees about the center and then
            // shift by the offset. innerPath is drawn first and stroked with outerStrokeWidth, so
            // outlinePath, stroked with innerStrokeWidth, covers it.
            canvas.translate(offsetX4, offsetY4)
            canvas.rotate(-10f, centerX, centerY)

            canvas.drawPath(innerPath, fillPaint)
            canvas.drawPath(innerPath, strokePaint)

            PaintUtils.setColor(fillPaint, 0xFFFFFFFF)
            PaintUtils.setColor(strokePaint, 0xFFAABBCC)
            strokePaint.strokeWidth = innerStrokeWidth

            canvas.drawPath(outlinePath, fillPaint)
            canvas.drawPath(outlinePath, strokePaint)
            canvas.restore()
        } else {
            canvas.drawPath(outlinePath, fillPaint)
        }
    }

    override fun buildPaths() {
        if (filled) {
            // The swoosh is built at 85% of the size and then moved down by a quarter. For size
            // 100 that gives s = 85, a shift of 25 and an innerStrokeWidth of 3.4.
            val s = size * 0.85f
            outlinePath.reset()
            PathBuilder.drawSwoosh(outlinePath, s)
            outlinePath.offset(0f, size * 0.25f)
            innerStrokeWidth = s * 0.04f

            val innerSize = z.y(size * 0.7f)
            innerPath.reset()
            PathBuilder.drawRosette(innerPath, innerSize.toFloat())
            val offset = size * 0.15f
            innerPath.offset(offset, offset)
            // With size 100 and an innerSize of 70, the rosette sits 15 in from the corner and its
            // stroke is 1.4 wide.
            outerStrokeWidth = innerSize * 0.02f
            offsetX4 = size * 0.15f
            offsetY4 = size * -0.13f
        } else {
            outlinePath.reset()
            val bottom = size * 0.9f
            // The first subpath starts at y = bottom and its last quadTo ends at y = bottom before
            // close(). The helpers return floats that become later coordinates.
            outlinePath.moveTo(size * 0.14f, bottom)
            val lowY = size * 0.77f
            outlinePath.quadTo(
                size * 0.055f,
                size * 0.855f,
                size * 0.064f,
                lowY
            )
            val first = quadToScaled(
                size,
                0.645f,
                outlinePath,
                size * 0.07f,
                size * 0.685f,
                size * 0.185f,
                size,
                0.235f
            )
            val mid = size * 0.475f
            val y = quadToScaled(
                size,
                0.37f,
                outlinePath,
                first,
                mid,
                mid,
                size,
                0.455f
            )
            val x = quadToScaled(
                size,
                0.73f,
                outlinePath,
                quadToScaled(
                    size,
                    0.585f,
                    outlinePath,
                    y,
                    mid,
                    size * 0.54f,
                    size,
                    0.72f
                ),
                size * 0.53f,
                size * 0.725f,
                size,
                0.795f
            )
            outlinePath.quadTo(
                x,
                quadToScaled(
                    size,
                    0.815f,
                    outlinePath,
                    x,
                    size * 0.755f,
                    x,
                    size,
                    0.87f
                ),
                size * 0.71f,
                bottom
            )
            outlinePath.close()
            // The second subpath reuses y, mid and lowY from the first, so changing the first
            // subpath's constants also reshapes this one.
            val startX = size * 0.6f
            val startY = size * 0.1f
            outlinePath.moveTo(startX, startY)
            val w1 = quadToScaled(
                size,
                0.45f,
                outlinePath,
                size * 0.4f,
                size * 0.205f,
                size * 0.415f,
                size,
                0.48f
            )
            val midX = size * 0.55f
            val w2 = quadToScaled(
                size,
                0.665f,
                outlinePath,
                quadToScaled(
                    size,
                    0.545f,
                    outlinePath,
                    w1,
                    y,
                    midX,
                    size,
                    0.7f
                ),
                size * 0.515f,
                size * 0.75f,
                size,
                0.88f
            )
            val w3 = quadToScaled(
                size,
                0.955f,
                outlinePath,
                w2,
                size * 0.655f,
                midX,
                size,
                0.61f
            )
            val w4 = quadToScaled(
                size,
                0.625f,
                outlinePath,
                lowY,
                w3,
                mid,
                size,
                0.47f
            )
            // quadToEnd receives startX and startY, the point where this subpath began; no close()
            // follows it.
            quadToEnd(
                size,
                0.305f,
                outlinePath,
                w4,
                startX,
                startY
            )
        }
    }

    override fun computeBounds() {
        obtainRect().set(0f, size * 0.05f, size, size * 0.95f)
    }

    override fun setupPaint() = Unit
}
