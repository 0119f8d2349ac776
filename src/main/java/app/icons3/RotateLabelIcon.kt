/*
 * Draws a stroked arc with a filled head and a centred text label. The counterclockwise form is
 * made by mirroring the canvas for the arrow only.
 */
package app.icons3

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF

/**
 * A white circular arrow around a label such as "90" or "-10": clockwise when clockwise is true,
 * else counterclockwise.
 */
class RotateLabelIcon(private val clockwise: Boolean, private val label: String) : PaintedShapeDrawable(-1) {
    private val arcRect = RectF()
    private val headPath = Path()

    override fun drawContent(canvas: Canvas) {
        // The counterclockwise arrow is the clockwise one mirrored left to right.
        if (!clockwise) canvas.scale(-1f, 1f, centerX3, centerY4)
        // The arc starts at -60 degrees and sweeps 300 clockwise to 240, leaving a 60-degree gap
        // at the top.
        canvas.drawArc(arcRect, -60f, 300f, false, strokePaint2)
        canvas.drawPath(headPath, fillPaint2)
        // The same mirror applied a second time cancels the first, so the label is never drawn
        // reversed.
        if (!clockwise) canvas.scale(-1f, 1f, centerX3, centerY4)
        // The text baseline sits a third of the text size below the centre, so it looks centred.
        canvas.drawText(label, centerX3, centerY4 + fillPaint2.textSize / 3f, fillPaint2)
    }

    override fun buildPaths() {
        strokePaint2.strokeWidth = 0.06f * size2
        // With CENTER alignment the x given to drawText is the middle of the text, so centerX3
        // centres the label.
        fillPaint2.textAlign = Paint.Align.CENTER
        fillPaint2.textSize = 0.26f * size2
        arcRect.set(0.15f * size2, 0.15f * size2, 0.85f * size2, 0.85f * size2)
        // The head sits where the arc ends, at -60 degrees, pointing along the turn.
        headPath.apply {
            reset()
            moveTo(0.6f * size2, 0.1f * size2)
            lineTo(0.8f * size2, 0.2f * size2)
            lineTo(0.62f * size2, 0.33f * size2)
            close()
        }
    }
}
