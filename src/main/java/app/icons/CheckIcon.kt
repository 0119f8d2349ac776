/*
 * Builds a closed check-mark outline scaled to size and paints it twice: first filled with
 * fillPaint, then outlined with strokePaint. buildPaths produces checkPath and the stroke width,
 * setupPaint only sets the stroke color, and drawContent replays checkPath, so buildPaths has to
 * run before any draw.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.moveToScaled
import app.chooser.lineToScaled
import app.chooser.quadToScaled
import colors.setColorLong

internal class CheckIcon : BaseIconDrawable() {

    private val checkPath = Path()

    override fun buildPaths() {
        checkPath.reset()

        // Контур галочки из сегментов, построенных вспомогательными функциями
        val startX = moveToScaled(size, 0.425f, checkPath, size * 0.1f, size, 0.49f)
        val cornerX = lineToScaled(size, 0.15f, checkPath, startX, size, 0.43f)
        checkPath.quadTo(
            quadToScaled(
                size, 0.85f, checkPath,
                lineToScaled(size, 0.31f, checkPath, cornerX, size, 0.86f),
                size * 0.35f, size * 0.9f, size, 0.75f
            ),
            size * 0.475f, cornerX, size * 0.54f
        )

        checkPath.lineTo(startX, size * 0.7f)

        checkPath.close()

        // Stroke width grows with size, giving 4 px at size 100.
        strokePaint.strokeWidth = size * 0.04f
    }

    override fun setupPaint() {
        strokePaint.setColorLong(0xFFAABBCC)
    }

    override fun drawContent(canvas: Canvas) {
        canvas.drawPath(checkPath, fillPaint)
        canvas.drawPath(checkPath, strokePaint)
    }

    override fun computeBounds() {
        obtainRect().set(size * 0.05f, size * 0.10f, size * 0.95f, size * 0.90f)
    }
}
