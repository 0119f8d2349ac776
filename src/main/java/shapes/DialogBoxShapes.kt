/*
 * The icon's path is laid out in buildPaths from fractions of size2 and filled in drawContent. It
 * therefore scales with the drawable and stays empty until buildPaths has run.
 */
package shapes

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import app.icons3.PaintedShapeDrawable

/**
 * The dialog boxes' category of the add page.
 */
class DialogBoxShapes {
    /**
     * The category's icon: a speech bubble with its tail at lower left.
     */
    class CaptionIcon(paintType: Int) : PaintedShapeDrawable(paintType) {
        private val bubble = Path()

        override fun drawContent(canvas: Canvas) {
            canvas.drawPath(bubble, fillPaint2)
        }

        override fun buildPaths() {
            val s = size2
            bubble.reset()
            // At size 100 the bubble spans 10 to 90 by 15 to 65 with corner radius 10, and the
            // tail reaches down to (20, 88).
            bubble.addRoundRect(RectF(s * 0.1f, s * 0.15f, s * 0.9f, s * 0.65f), s * 0.1f, s * 0.1f, Path.Direction.CW)
            bubble.moveTo(s * 0.25f, s * 0.6f)
            bubble.lineTo(s * 0.2f, s * 0.88f)
            bubble.lineTo(s * 0.45f, s * 0.6f)
            bubble.close()
        }
    }
}
