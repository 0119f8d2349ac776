/*
 * Draws a marker: a vertical stem from the center point down to y = size2 * 0.8, topped by an
 * optional filled head whose outline is picked by shapeType. buildPaths sets the stem points, the
 * stroke width and the head path, all scaled from size2, so it must run before drawContent. The
 * head path is created lazily on first use, then reset and refilled on each build. Type 0 keeps
 * the path empty and draws only the stem.
 */
package pathshape

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path
import app.icons3.PaintedShapeDrawable

class MarkerShape(
    private val shapeType: Int
) : PaintedShapeDrawable(Color.WHITE) {
    private val pathHolder = lazy(PathSupplier)
    /**
     * This is lateinit, so calling drawContent before any buildPaths throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mLinePts: FloatArray

    init {
        if (shapeType == 0) {
            clearPaint(1)
        }
    }

    private val path: Path
        get() = pathHolder.value

    override fun drawContent(canvas: Canvas) {
        // The stem is drawn first so the filled head covers its top end.
        canvas.drawLines(mLinePts, strokePaint2!!)

        // Types without a case below, such as 8 or -1, still reach here and draw the empty path,
        // so only the stem shows.
        if (shapeType != 0) {
            val path = path

            canvas.drawPath(path, fillPaint2!!)
        }
    }

    override fun buildPaths() {
        mLinePts = floatArrayOf(
            centerX3, centerY4,
            centerX3, size2 * 0.8f
        )

        // This is the unit for every head; for size2 100 it is 5, which is also the stem width.
        val offset = size2 * 0.05f

        strokePaint2!!.strokeWidth = offset

        path.reset()

        when (shapeType) {
            0 -> {
            }

            // The radius is half the stroke width, giving a dot as wide as the stem: 2.5 for
            // offset 5.
            1 -> {
                path.addCircle(
                    centerX3,
                    centerY4,
                    offset * 0.5f,
                    Path.Direction.CW
                )
            }

            2 -> {
                path.addCircle(
                    centerX3,
                    centerY4,
                    offset * 2,
                    Path.Direction.CW
                )
            }

            // A diamond centered on the point, reaching 3.6 offsets up and down and 1.8 across: 18
            // and 9 for offset 5.
            3 -> {
                path.moveTo(
                    centerX3,
                    centerY4 - offset * 3.6f
                )
                path.lineTo(
                    centerX3 + offset * 1.8f,
                    centerY4
                )
                path.lineTo(
                    centerX3,
                    centerY4 + offset * 3.6f
                )
                path.lineTo(
                    centerX3 - offset * 1.8f,
                    centerY4
                )
                path.close()
            }

            // A notched arrowhead: the tip is 4.5 offsets above center, the wings sit 3 out and
            // 1.5 below, and the notch is the center point itself.
            4 -> {
                path.moveTo(
                    centerX3,
                    centerY4
                )
                path.lineTo(
                    centerX3 + offset * 3,
                    centerY4 + offset * 1.5f
                )
                path.lineTo(
                    centerX3,
                    centerY4 - offset * 4.5f
                )
                path.lineTo(
                    centerX3 + offset * -3,
                    centerY4 + offset * 1.5f
                )
                path.close()
            }

            // A triangle whose base lies on the center line, 3 offsets each way, with its apex 4.5
            // offsets above.
            5 -> {
                path.moveTo(
                    centerX3,
                    centerY4
                )
                path.lineTo(
                    centerX3 + offset * 3,
                    centerY4
                )
                path.lineTo(
                    centerX3,
                    centerY4 - offset * 4.5f
                )
                path.lineTo(
                    centerX3 + offset * -3,
                    centerY4
                )
                path.close()
            }

            // An arrow with a notched base: the apex is 3 offsets up, the side edges drop from 1.8
            // to 3.6 below at 3.6 out, and both meet at the center point.
            6 -> {
                path.moveTo(
                    centerX3,
                    centerY4
                )
                path.lineTo(
                    centerX3 + offset * 3.6f,
                    centerY4 + offset * 3.6f
                )
                path.lineTo(
                    centerX3 + offset * 3.6f,
                    centerY4 + offset * 1.8f
                )
                path.lineTo(
                    centerX3,
                    centerY4 - offset * 3.0f
                )
                path.lineTo(
                    centerX3 + offset * -3.6f,
                    centerY4 + offset * 1.8f
                )
                path.lineTo(
                    centerX3 + offset * -3.6f,
                    centerY4 + offset * 3.6f
                )
                path.close()
            }

            // Two stacked chevrons. This closed subpath is a shallow one around the center, and
            // the second, tipped 6 offsets up with its notch at 3.3, sits above it; both fill as
            // one path.
            7 -> {
                path.moveTo(
                    centerX3,
                    centerY4
                )
                path.lineTo(
                    centerX3 + offset * 3.9f,
                    centerY4 + offset * 2.85f
                )
                path.lineTo(
                    centerX3 + offset * 3.9f,
                    centerY4 + offset * 1.8f
                )
                path.lineTo(
                    centerX3,
                    centerY4 - offset * 2.1f
                )
                path.lineTo(
                    centerX3 + offset * -3.9f,
                    centerY4 + offset * 1.8f
                )
                path.lineTo(
                    centerX3 + offset * -3.9f,
                    centerY4 + offset * 2.85f
                )
                path.close()

                path.moveTo(
                    centerX3,
                    centerY4 - offset * 3.3f
                )
                path.lineTo(
                    centerX3 + offset * 3.3f,
                    centerY4 + offset * 0f
                )
                path.lineTo(
                    centerX3,
                    centerY4 - offset * 6.0f
                )
                path.lineTo(
                    centerX3 + offset * -3.3f,
                    centerY4 + offset * 0f
                )
                path.close()
            }
        }
    }
}
