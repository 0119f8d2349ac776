package app.icons3

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF

/**
 * Arrow icon inside a square frame, rotated according to a direction index.
 */
class RotatedArrowIcon(rotationIndex: Int) : PaintedShapeDrawable(-1) {

    // Rotation in degrees for the direction index.
    private val rotation: Int = when (rotationIndex) {
        // Any index outside 0..3 falls back to 0, so the arrow points up.
        0 -> 0      // up
        1 -> 180    // down
        2 -> -90    // left
        3 -> 90     // right
        else -> 0
    }

    // Lazily created geometry.
    private val boundsRect: RectF by lazy { RectF() }
    private val arrowPath: Path by lazy { Path() }
    /**
     * Set only in buildPaths. drawContent before then throws UninitializedPropertyAccessException.
     */
    private lateinit var mLinePts: FloatArray

    override fun buildPaths() {
        // Stroke width for the frame and the bar.
        strokePaint2.strokeWidth = size2 * 0.06f

        // Square frame.
        boundsRect.set(
            size2 * 0.15f,
            size2 * 0.15f,
            size2 * 0.85f,
            size2 * 0.85f,
        )

        // Arrow pointing up; the rotation is applied when drawing.
        arrowPath.reset()
        // Built once pointing up around x = 0.5. The other directions come only from rotating the
        // canvas in drawContent.
        arrowPath.moveTo(size2 * 0.5f, size2 * 0.25f)
        arrowPath.lineTo(size2 * 0.75f, size2 * 0.5f)
        arrowPath.lineTo(size2 * 0.62f, size2 * 0.5f)
        arrowPath.lineTo(size2 * 0.62f, size2 * 0.63f)
        arrowPath.lineTo(size2 * 0.38f, size2 * 0.63f)
        arrowPath.lineTo(size2 * 0.38f, size2 * 0.5f)
        arrowPath.lineTo(size2 * 0.25f, size2 * 0.5f)
        arrowPath.close()

        // Horizontal bar below the arrow.
        mLinePts = floatArrayOf(
            size2 * 0.38f,
            size2 * 0.7f,
            size2 * 0.62f,
            size2 * 0.7f,
        )
    }

    // Draws the frame, then the arrow and bar rotated around the icon center.
    override fun drawContent(canvas: Canvas) {
        canvas.drawRect(boundsRect, strokePaint2)

        // Save and restore keep the rotation to the arrow and bar. The frame above is drawn
        // unrotated.
        canvas.save()
        // Degrees are positive clockwise, so 90 turns the up-arrow to the right and -90 to the
        // left.
        canvas.rotate(rotation.toFloat(), centerX3, centerY4)
        canvas.drawPath(arrowPath, fillPaint2)
        canvas.drawLines(mLinePts, strokePaint2)
        canvas.restore()
    }
}
