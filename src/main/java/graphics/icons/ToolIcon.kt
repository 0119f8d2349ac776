/*
 * Draws an icon from three paths that buildPaths scales by size2. The stroke path holds an open
 * corner at the top left and a curve at the bottom right, the fill path is the area below that
 * curve, and the accent path is a double-headed arrow on the diagonal. drawContent paints the
 * fill, then the accent, then the stroke, so the outline stays on top.
 */
package graphics.icons

import android.graphics.Canvas
import android.graphics.Color
import app.icons3.PaintedShapeDrawable

internal class ToolIcon: PaintedShapeDrawable(Color.WHITE) {
    /**
     * State
     */
    // Paths
    private val strokePath by lazy(StrokePathFactory)
    private val accentPath by lazy(AccentPathFactory)
    private val fillPath by lazy(FillPathFactory)

    override fun drawContent(canvas: Canvas) {
        // The fill is drawn at alpha 160 and the accent at full opacity. Restoring 255 also leaves
        // the shared paint opaque for later draws.
        fillPaint2!!.alpha = 160
        canvas.drawPath(fillPath, fillPaint2!!)
        fillPaint2!!.alpha = 255
        canvas.drawPath(accentPath, fillPaint2!!)
        canvas.drawPath(strokePath, strokePaint2!!)
    }

    override fun buildPaths() {
        strokePath.reset()
        strokePath.run {
            moveTo(0.13F * size2, 0.63F * size2)
            lineTo(0.13F * size2, 0.13F * size2)
            lineTo(0.63F * size2, 0.13F * size2)

            // This subpath repeats fillPath's curve point for point, so the outline traces the
            // filled region's upper-left edge.
            moveTo(0.41F * size2, 0.89F * size2)
            lineTo(0.41F * size2, 0.71F * size2)
            quadTo(0.41F * size2, 0.41F * size2, 0.71F * size2, 0.41F * size2)
            lineTo(0.89F * size2, 0.41F * size2)
        }
        strokePaint2!!.strokeWidth = 0.04F * size2

        fillPath.apply {
            reset()

            moveTo(0.41F * size2, 0.89F * size2)
            lineTo(0.41F * size2, 0.71F * size2)
            quadTo(0.41F * size2, 0.41F * size2, 0.71F * size2, 0.41F * size2)
            lineTo(0.89F * size2, 0.41F * size2)
            // Closing from (0.89, 0.89) fills the bottom-right area that the curve bounds.
            lineTo(0.89F * size2, 0.89F * size2)

            close()
        }

        accentPath.apply {
            reset()

            // The arrow's tips are (0.2, 0.2) and (0.44, 0.44), and the other points are nearly
            // mirrored across the diagonal.
            moveTo(0.2F * size2, 0.2F * size2)
            lineTo(0.327F * size2, 0.236F * size2)
            lineTo(0.281F * size2, 0.26F * size2)
            lineTo(0.38F * size2, 0.359F * size2)
            lineTo(0.405F * size2, 0.313F * size2)
            lineTo(0.44F * size2, 0.44F * size2)
            lineTo(0.313F * size2, 0.405F * size2)
            lineTo(0.359F * size2, 0.38F * size2)
            lineTo(0.26F * size2, 0.281F * size2)
            lineTo(0.235F * size2, 0.327F * size2)
            close()
        }
    }
}
