/*
 * Draws a filled checkmark as one closed six-point polygon scaled to the square side computed by
 * the base class.
 */
package app.icons3

import android.graphics.Canvas
import android.graphics.Path

internal class CheckmarkDrawable(fillColor: Int) : PaintedShapeDrawable(fillColor) {
    private val pathHolder = lazy { Path() }

    /**
     * Only the fill paint is created here, so the stroke paint stays null.
     */
    override fun getPaintTypes(): IntArray = intArrayOf(1)

    override fun drawContent(canvas: Canvas) {
        canvas.drawPath(path, fillPaint2!!)
    }

    override fun buildPaths() {
        val currentPath = path
        currentPath.reset()

        val size = size2

        // With size 100 the outline runs through (22.5,50), (42.5,70), (77.5,35), (72.5,30),
        // (42.5,60) and (27.5,45), and closes back to the start.
        currentPath.moveTo(size * 0.225f, size * 0.5f)
        currentPath.lineTo(size * 0.425f, size * 0.7f)
        currentPath.lineTo(size * 0.775f, size * 0.35f)
        currentPath.lineTo(size * 0.725f, size * 0.3f)
        currentPath.lineTo(size * 0.425f, size * 0.6f)
        currentPath.lineTo(size * 0.275f, size * 0.45f)
        path.close()
    }

    private val path: Path
        get() = pathHolder.value
}
