/*
 * Draws a keyboard glyph from three paths built in buildPaths. The rounded board outline and the
 * down chevron are stroked, and nine key rectangles inside the board are filled. All coordinates
 * are fractions of size2, and the stroke width is reset to 0.05 size2 at the start of every
 * rebuild.
 */
package app.icons3

import android.graphics.Canvas
import android.graphics.Path

/**
 * The hide-keyboard button: a white keyboard outline with a row of keys, over a down chevron.
 */
class ColorFill3 : PaintedShapeDrawable(-1) {
    private val boardPath = Path()
    private val keysPath = Path()
    private val chevronPath = Path()

    override fun getPaintTypes(): IntArray = intArrayOf(1, 2)

    override fun drawContent(canvas: Canvas) {
        canvas.drawPath(boardPath, strokePaint2)
        canvas.drawPath(keysPath, fillPaint2)
        canvas.drawPath(chevronPath, strokePaint2)
    }

    override fun buildPaths() {
        val s = size2
        strokePaint2.strokeWidth = 0.05f * s
        boardPath.apply {
            reset()
            addRoundRect(0.15f * s, 0.2f * s, 0.85f * s, 0.6f * s, 0.05f * s, 0.05f * s, Path.Direction.CW)
        }
        keysPath.apply {
            reset()
            // Two rows of four keys, then the space bar.
            for (row in 0..1) for (col in 0..3) {
                // Keys are 0.08 wide on a 0.14 pitch. For col 3 the key runs from 0.66 to 0.74,
                // which is inside the board's 0.15 to 0.85.
                val left = (0.24f + col * 0.14f) * s
                val top = (0.27f + row * 0.1f) * s
                addRect(left, top, left + 0.08f * s, top + 0.06f * s, Path.Direction.CW)
            }
            addRect(0.34f * s, 0.47f * s, 0.66f * s, 0.53f * s, Path.Direction.CW)
        }
        chevronPath.apply {
            reset()
            moveTo(0.38f * s, 0.7f * s)
            lineTo(0.5f * s, 0.8f * s)
            lineTo(0.62f * s, 0.7f * s)
        }
    }
}
