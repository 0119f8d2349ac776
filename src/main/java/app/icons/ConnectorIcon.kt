/*
 * Draws four short horizontal strokes, two on each side, and a small dot below the middle. They
 * are black with a white one-pixel shadow or white with a black one. Colors are fixed in the
 * constructor and setupPaint adds nothing; buildPaths turns fractions of size into pixel
 * coordinates and a stroke width for drawContent.
 */
package app.icons

import android.graphics.Canvas
import colors.PaintUtils

class ConnectorIcon(variant: Int) : BaseIconDrawable() {

    private lateinit var mLinePts: FloatArray
    private var circleRadius = 0f
    private var circleX = 0f
    private var circleY = 0f

    init {
        // Only 0 gives black; any other variant value gives white.
        if (variant == 0) {
            PaintUtils.setColor(strokePaint, 0xFF000000)
            PaintUtils.setShadow(strokePaint, 1f, 1f, 1f, 0xFFFFFFFF)
            PaintUtils.setColor(fillPaint, 0xFF000000)
            PaintUtils.setShadow(fillPaint, 1f, 1f, 1f, 0xFFFFFFFF)
        } else {
            PaintUtils.setColor(strokePaint, 0xFFFFFFFF)
            PaintUtils.setShadow(strokePaint, 1f, 1f, 1f, 0xFF000000)
            PaintUtils.setColor(fillPaint, 0xFFFFFFFF)
            PaintUtils.setShadow(fillPaint, 1f, 1f, 1f, 0xFF000000)
        }
    }

    override fun buildPaths() {
        // Lines: (0.2, 0.4) -> (0.4, 0.4)
        // ... (0.6, 0.4) -> (0.8, 0.4)
        mLinePts = floatArrayOf(
            size * 0.2f, size * 0.4f, size * 0.4f, size * 0.4f,
            size * 0.2f, size * 0.5f, size * 0.4f, size * 0.5f,
            size * 0.6f, size * 0.4f, size * 0.8f, size * 0.4f,
            size * 0.6f, size * 0.5f, size * 0.8f, size * 0.5f
        )
        // drawLines reads four floats per segment, so the 16 values above make four segments; the
        // stroke is 4 pixels wide at size 100.
        strokePaint.strokeWidth = size * 0.04f

        circleRadius = size * 0.03f
        circleX = size * 0.5f
        circleY = size * 0.6f
    }

    override fun computeBounds() {
        // At size 100 the box is x 15–85 and y 33–67, and the dot's lowest point is y 63 (60 + 3).
        obtainRect().set(size * 0.15f, size * 0.33f, size * 0.85f, size * 0.67f)
    }

    override fun drawContent(canvas: Canvas) {
        canvas.drawLines(mLinePts, strokePaint)
        canvas.drawCircle(circleX, circleY, circleRadius, fillPaint)
    }

    override fun setupPaint() {}
}
