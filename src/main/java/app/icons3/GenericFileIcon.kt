/*
 * Fills one path made of two closed subpaths: a sheet with its top right corner cut off at 45
 * degrees, and a smaller triangle just inside that cut. Under the even-odd rule, the triangle's
 * overlap with the sheet becomes a hole.
 */
package app.icons3

import android.graphics.Canvas
import android.graphics.Path

/**
 * Any other file in one colour: a sheet with its top right corner folded over.
 */
class GenericFileIcon(color: Int) : PaintedShapeDrawable(color) {
    /**
     * The fill type is set once here. Path.reset in buildPaths keeps it, so every rebuild still
     * cuts the hole.
     */
    private val sheetPath = Path().apply { fillType = Path.FillType.EVEN_ODD }

    override fun getPaintTypes(): IntArray = intArrayOf(1)

    override fun drawContent(canvas: Canvas) {
        canvas.drawPath(sheetPath, fillPaint2)
    }

    override fun buildPaths() {
        sheetPath.apply {
            reset()
            // The sheet, less the folded corner.
            moveTo(0.22f * size2, 0.12f * size2)
            lineTo(0.6f * size2, 0.12f * size2)
            lineTo(0.78f * size2, 0.3f * size2)
            lineTo(0.78f * size2, 0.88f * size2)
            lineTo(0.22f * size2, 0.88f * size2)
            close()
            // The fold shows as a hole.
            moveTo(0.6f * size2, 0.16f * size2)
            lineTo(0.6f * size2, 0.3f * size2)
            lineTo(0.74f * size2, 0.3f * size2)
            close()
        }
    }
}
