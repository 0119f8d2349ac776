package app.icons3

import android.graphics.Canvas
import android.graphics.Path

/**
 * Icon built from an open polyline, a closed outline with inner lines, and two filled circles.
 */
class CheckDotsIcon(strokeColor: Long) : PaintedShapeDrawable(strokeColor.toInt()) {

    private val checkPath: Path by lazy { Path() }
    private val linePath: Path by lazy { Path() }
    private val markPath: Path by lazy { Path() }
    private val dotsPath: Path by lazy { Path() }

    /**
     * One strokePaint2 draws three paths at different widths, so each width is stored here and set
     * just before its draw.
     */
    private var firstStrokeWidth = 0f
    private var secondStrokeWidth = 0f
    private var thirdStrokeWidth = 0f

    override fun buildPaths() {
        // Open polyline along the top left and bottom.
        checkPath.reset()
        // Never closed, so it is stroked as an open polyline with no return segment.
        checkPath.moveTo(size2 * 0.1f, size2 * 0.15f)
        checkPath.lineTo(size2 * 0.2f, size2 * 0.2f)
        checkPath.lineTo(size2 * 0.3f, size2 * 0.7f)
        checkPath.lineTo(size2 * 0.8f, size2 * 0.7f)

        firstStrokeWidth = size2 * 0.05f

        // Closed four-sided outline.
        linePath.reset()
        linePath.moveTo(size2 * 0.32f, size2 * 0.26f)
        linePath.lineTo(size2 * 0.37f, size2 * 0.61f)
        linePath.lineTo(size2 * 0.8f, size2 * 0.61f)
        linePath.lineTo(size2 * 0.9f, size2 * 0.31f)
        linePath.close()

        secondStrokeWidth = size2 * 0.04f

        // Inner lines of the outline: one horizontal, two vertical.
        markPath.reset()
        // Each moveTo starts a separate subpath, giving three unconnected lines.
        markPath.moveTo(size2 * 0.345f, size2 * 0.44f)
        markPath.lineTo(size2 * 0.85f, size2 * 0.46f)
        markPath.moveTo(size2 * 0.5f, size2 * 0.293f)
        markPath.lineTo(size2 * 0.5f, size2 * 0.61f)
        markPath.moveTo(size2 * 0.7f, size2 * 0.276f)
        markPath.lineTo(size2 * 0.7f, size2 * 0.61f)

        thirdStrokeWidth = size2 * 0.02f

        // Two circles below the outline.
        dotsPath.reset()
        // Both circles share radius 0.06 of size. For size2 100: centers (35, 81) and (75, 81),
        // radius 6.
        dotsPath.addCircle(size2 * 0.35f, size2 * 0.81f, size2 * 0.06f, Path.Direction.CW)
        dotsPath.addCircle(size2 * 0.75f, size2 * 0.81f, size2 * 0.06f, Path.Direction.CW)
    }

    /**
     * Each width must be set before its drawPath. strokePaint2 is left at the third width after
     * this method.
     */
    override fun drawContent(canvas: Canvas) {
        // Apply the recorded stroke widths for each section of the icon.
        strokePaint2.strokeWidth = firstStrokeWidth
        canvas.drawPath(checkPath, strokePaint2)

        strokePaint2.strokeWidth = secondStrokeWidth
        canvas.drawPath(linePath, strokePaint2)

        strokePaint2.strokeWidth = thirdStrokeWidth
        canvas.drawPath(markPath, strokePaint2)

        // The circles are filled.
        canvas.drawPath(dotsPath, fillPaint2)
    }
}
