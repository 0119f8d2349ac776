/*
 * Base for underline styles. Subclasses report their line count, draw one segment per call, fill
 * the shared gap, lineTop and totalHeight from size or strokeBase, and build a preview label.
 */
package app.indicator.style

import android.graphics.Canvas
import android.graphics.Paint
import app.icons3.PaintedShapeDrawable

abstract class GlyphStyle {
    abstract fun lineCount(): Int
    abstract fun drawSegment(
        canvas: Canvas,
        paint: Paint,
        x0: Float,
        yCenter: Float,
        x1: Float,
        lineIndex: Int
    )
    abstract fun computePositions()
    abstract fun computePositionsFromSize()
    abstract fun createLabel(size: Int): PaintedShapeDrawable
    var gap: Float = 0f
    var lineTop: Float = 0f
    var totalHeight: Float = 0f
    var size: Float = 0f
    var strokeBase: Float = 0f
}
