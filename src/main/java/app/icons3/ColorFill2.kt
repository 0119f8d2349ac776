/*
 * Fills one path made of two rounded rectangles, a narrow tab and a wide body, both with a corner
 * radius of 0.05 size2.
 */
package app.icons3

import android.graphics.Canvas
import android.graphics.Path

/**
 * A folder in one colour: a tab on the top left over a rounded body.
 */
class ColorFill2(color: Int) : PaintedShapeDrawable(color) {
    private val folderPath = Path()

    override fun getPaintTypes(): IntArray = intArrayOf(1)

    override fun drawContent(canvas: Canvas) {
        canvas.drawPath(folderPath, fillPaint2)
    }

    override fun buildPaths() {
        val corner = 0.05f * size2
        folderPath.apply {
            reset()
            addRoundRect(0.1f * size2, 0.2f * size2, 0.45f * size2, 0.4f * size2, corner, corner, Path.Direction.CW)
            // The body starts at 0.28, above the tab's bottom at 0.4, so the two overlap and fill
            // as one shape.
            addRoundRect(0.1f * size2, 0.28f * size2, 0.9f * size2, 0.8f * size2, corner, corner, Path.Direction.CW)
        }
    }
}
