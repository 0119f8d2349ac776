/*
 * Holds the add page's decorations category icon: a six-point ribbon banner path, rebuilt by
 * buildPaths at the current size and filled by drawContent.
 */
package app.decoration

import android.graphics.Canvas
import android.graphics.Path
import app.icons3.PaintedShapeDrawable

/**
 * The decorations' category of the add page.
 */
class DecorationShapes {
    /**
     * The category's icon: a ribbon banner.
     */
    class CaptionIcon(paintType: Int) : PaintedShapeDrawable(paintType) {
        private val ribbon = Path()

        /**
         * Draws only the path built last; buildPaths must have run at the current size first.
         */
        override fun drawContent(canvas: Canvas) {
            canvas.drawPath(ribbon, fillPaint2)
        }

        /**
         * Example with s = 100: the banner runs from (5,35) to (95,35), is notched in to (85,50),
         * goes to (95,65) and back to (5,65), then is notched at (15,50) and closed. It fills the
         * middle 35–65 band.
         */
        override fun buildPaths() {
            val s = size2
            ribbon.reset()
            ribbon.moveTo(s * 0.05f, s * 0.35f)
            ribbon.lineTo(s * 0.95f, s * 0.35f)
            ribbon.lineTo(s * 0.85f, s * 0.5f)
            ribbon.lineTo(s * 0.95f, s * 0.65f)
            ribbon.lineTo(s * 0.05f, s * 0.65f)
            ribbon.lineTo(s * 0.15f, s * 0.5f)
            ribbon.close()
        }
    }
}
