/*
 * Fills a sheet whose lower right corner is cut off diagonally, then strokes the folded flap's two
 * edges over it.
 */
package app.icons3

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path

/**
 * The add page's sticker category: a sheet with its corner peeled.
 */
class StickerIcon : PaintedShapeDrawable(Color.WHITE) {
    private val sheet = Path()
    private val corner = Path()

    override fun drawContent(canvas: Canvas) {
        canvas.drawPath(sheet, fillPaint2)
        canvas.drawPath(corner, strokePaint2)
    }

    override fun buildPaths() {
        val s = size2
        sheet.reset()
        sheet.moveTo(s * 0.15f, s * 0.15f)
        sheet.lineTo(s * 0.85f, s * 0.15f)
        sheet.lineTo(s * 0.85f, s * 0.6f)
        // The cut runs diagonally from (0.85, 0.6) to (0.6, 0.85).
        sheet.lineTo(s * 0.6f, s * 0.85f)
        sheet.lineTo(s * 0.15f, s * 0.85f)
        sheet.close()
        corner.reset()
        // The path is left open, so only the flap's top and left edges are stroked; the diagonal
        // is the edge of the sheet's fill.
        corner.moveTo(s * 0.85f, s * 0.6f)
        corner.lineTo(s * 0.6f, s * 0.6f)
        corner.lineTo(s * 0.6f, s * 0.85f)
        strokePaint2.strokeWidth = s * 0.04f
    }
}
