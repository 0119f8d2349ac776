/*
 * Draws a download glyph: buildPaths traces a closed arrow outline and an open three-sided tray
 * whose sides rise to 0.6 of size2. drawContent fills the arrow and strokes the tray, and the
 * arrow tip at 0.65 reaches below the tray's open top.
 */
package app.icons3

import android.graphics.Canvas
import android.graphics.Path

/**
 * The save button's icon: an arrow down into a tray, in one colour.
 */
class ArgbTint(color: Long) : PaintedShapeDrawable(color.toInt()) {
    private val arrow = Path()
    private val tray = Path()

    override fun drawContent(canvas: Canvas) {
        canvas.drawPath(arrow, fillPaint2)
        canvas.drawPath(tray, strokePaint2)
    }

    override fun buildPaths() {
        arrow.reset()
        arrow.moveTo(0.45f * size2, 0.15f * size2)
        arrow.lineTo(0.55f * size2, 0.15f * size2)
        arrow.lineTo(0.55f * size2, 0.45f * size2)
        arrow.lineTo(0.7f * size2, 0.45f * size2)
        arrow.lineTo(0.5f * size2, 0.65f * size2)
        arrow.lineTo(0.3f * size2, 0.45f * size2)
        arrow.lineTo(0.45f * size2, 0.45f * size2)
        arrow.close()
        tray.reset()
        tray.moveTo(0.2f * size2, 0.6f * size2)
        tray.lineTo(0.2f * size2, 0.8f * size2)
        tray.lineTo(0.8f * size2, 0.8f * size2)
        tray.lineTo(0.8f * size2, 0.6f * size2)
        // Kept with the geometry so the tray width follows size2: 6 at size2 100.
        strokePaint2.strokeWidth = 0.06f * size2
    }
}
