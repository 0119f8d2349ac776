/*
 * Strokes two paths scaled to size2. The first is a closed folder outline whose top edge steps
 * down between 0.4 and 0.47 to form the tab. The second is an open letter A.
 */
package app.icons3

import android.graphics.Canvas
import android.graphics.Path

/**
 * The fonts-folder tab: a white folder outline with a letter A inside (fonts from a folder).
 */
class ColorFill4 : PaintedShapeDrawable(-1) {
    private val folderPath = Path()
    private val letterPath = Path()

    override fun getPaintTypes(): IntArray = intArrayOf(2)

    override fun drawContent(canvas: Canvas) {
        canvas.drawPath(folderPath, strokePaint2)
        canvas.drawPath(letterPath, strokePaint2)
    }

    override fun buildPaths() {
        val s = size2
        strokePaint2.strokeWidth = 0.04f * s
        folderPath.apply {
            reset()
            moveTo(0.1f * s, 0.8f * s)
            lineTo(0.1f * s, 0.2f * s)
            lineTo(0.4f * s, 0.2f * s)
            lineTo(0.47f * s, 0.28f * s)
            lineTo(0.9f * s, 0.28f * s)
            lineTo(0.9f * s, 0.8f * s)
            close()
        }
        letterPath.apply {
            reset()
            moveTo(0.36f * s, 0.7f * s)
            lineTo(0.5f * s, 0.36f * s)
            lineTo(0.64f * s, 0.7f * s)
            // The moveTo starts a new subpath, so the crossbar is not joined to a leg. At y 0.58
            // the legs are at about x 0.41 and 0.59, so the bar from 0.42 to 0.58 stops just short
            // of both.
            moveTo(0.42f * s, 0.58f * s)
            lineTo(0.58f * s, 0.58f * s)
        }
    }
}
