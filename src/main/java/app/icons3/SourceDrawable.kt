/*
 * Paints a framed picture in five fills with one paint, recolouring fillPaint2 before each shape.
 * buildPaths computes all the geometry beforehand.
 */
package app.icons3

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF

/**
 * The source picture of a diagram: a framed landscape with a hill and a sun, in the colours of
 * the mirrored result that icons.TrendIcon draws.
 */
open class SourceDrawable : PaintedShapeDrawable(-1) {
    private val backRect = RectF()
    private val frontRect = RectF()
    private val skyRect = RectF()
    private val hillPath = Path()

    override fun getPaintTypes(): IntArray = intArrayOf(1)

    /**
     * Order matters because each shape covers those before it: back, frame, sky, sun, then hill.
     * The paint keeps the hill's colour after drawing.
     */
    override fun drawContent(canvas: Canvas) {
        // backRect is shifted 0.02 right and down, so only a grey edge shows behind the frame.
        fillPaint2.color = 0xFFAAAAAA.toInt()
        canvas.drawRect(backRect, fillPaint2)
        fillPaint2.color = 0xFFF2F2F2.toInt()
        canvas.drawRect(frontRect, fillPaint2)
        fillPaint2.color = 0xFF46659E.toInt()
        canvas.drawRect(skyRect, fillPaint2)
        fillPaint2.color = 0xFFFFC01C.toInt()
        canvas.drawCircle(0.68f * size2, 0.33f * size2, 0.05f * size2, fillPaint2)
        fillPaint2.color = 0xFF64AF0F.toInt()
        canvas.drawPath(hillPath, fillPaint2)
    }

    override fun buildPaths() {
        frontRect.set(0.08f * size2, 0.175f * size2, 0.92f * size2, 0.825f * size2)
        backRect.set(0.1f * size2, 0.195f * size2, 0.94f * size2, 0.845f * size2)
        // The sky is inset 0.03 of the side from the frame on every edge: 0.08 to 0.11, and 0.825
        // to 0.795.
        skyRect.set(0.11f * size2, 0.205f * size2, 0.89f * size2, 0.795f * size2)
        // The hill has two peaks, the higher at (0.39, 0.34) and the lower at (0.64, 0.465). Its
        // base ends on 0.725 at both sides, with a dip at (0.58, 0.665) between the peaks.
        hillPath.apply {
            reset()
            moveTo(0.2f * size2, 0.725f * size2)
            lineTo(0.39f * size2, 0.34f * size2)
            lineTo(0.58f * size2, 0.665f * size2)
            lineTo(0.64f * size2, 0.465f * size2)
            lineTo(0.8f * size2, 0.725f * size2)
            close()
        }
    }
}
