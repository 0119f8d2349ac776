/*
 * Paints a square outline around two facing bracket strokes and two filled arrows, one near the
 * top pointing up and one near the bottom pointing down. buildPaths sets all geometry as fractions
 * of size along with both stroke widths. drawContent sets the shared strokePaint's width before
 * each stroke, while the arrows are filled with fillPaint.
 */
package app.drawables

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import app.icons3.PaintedShapeDrawable

class TextIconDrawable() : PaintedShapeDrawable(-1) {

    private val boundsRect = RectF()
    private val upperPath = Path()
    private val lowerPath = Path()
    private var strokeWidth = 0f
    private var accentStrokeWidth = 0f

    override fun drawContent(canvas: Canvas) {
        strokePaint!!.strokeWidth = strokeWidth
        canvas.drawRect(boundsRect, strokePaint!!)
        // The brackets use the thinner width, 3% of size against 4% for the outline.
        strokePaint!!.strokeWidth = accentStrokeWidth
        canvas.drawPath(upperPath, strokePaint!!)
        canvas.drawPath(lowerPath, fillPaint!!)
    }

    override fun buildPaths() {
        boundsRect.set(size * 0.15f, size * 0.15f, size * 0.85f, size * 0.85f)
        strokeWidth = size * 0.04f
        upperPath.reset()
        // The first bracket runs from x 0.4 back to 0.3, down to y 0.65 and back out to 0.4; the
        // second mirrors it about x 0.5.
        upperPath.moveTo(size * 0.4f,size * 0.35f)
        upperPath.lineTo(size * 0.3f,size * 0.35f)
        upperPath.lineTo(size * 0.3f,size * 0.65f)
        upperPath.lineTo(size * 0.4f,size * 0.65f)
        upperPath.moveTo(size * 0.6f,size * 0.35f)
        upperPath.lineTo(size * 0.7f,size * 0.35f)
        upperPath.lineTo(size * 0.7f,size * 0.65f)
        upperPath.lineTo(size * 0.6f,size * 0.65f)
        accentStrokeWidth = size * 0.03f
        lowerPath.reset()
        // Each arrow is one closed seven-point outline: a head 0.2 wide and 0.07 tall on a shaft
        // 0.06 wide and 0.1 long; the second mirrors the first about y 0.5, so 0.22 becomes 0.78.
        lowerPath.moveTo(size * 0.5f,size * 0.22f)
        lowerPath.lineTo(size * 0.4f,size * 0.29f)
        lowerPath.lineTo(size * 0.47f,size * 0.29f)
        lowerPath.lineTo(size * 0.47f,size * 0.39f)
        lowerPath.lineTo(size * 0.53f,size * 0.39f)
        lowerPath.lineTo(size * 0.53f,size * 0.29f)
        lowerPath.lineTo(size * 0.6f,size * 0.29f)
        lowerPath.close()
        lowerPath.moveTo(size * 0.5f,size * 0.78f)
        lowerPath.lineTo(size * 0.4f,size * 0.71f)
        lowerPath.lineTo(size * 0.47f,size * 0.71f)
        lowerPath.lineTo(size * 0.47f,size * 0.61f)
        lowerPath.lineTo(size * 0.53f,size * 0.61f)
        lowerPath.lineTo(size * 0.53f,size * 0.71f)
        lowerPath.lineTo(size * 0.6f,size * 0.71f)
        lowerPath.close()
    }
}
