/*
 * Builds two paths scaled by size2 and draws them. leadPath holds three closed contours, a notched
 * outline and two small arrowheads, and is filled with fillPaint2. tailPath is an open L-shaped
 * line that is stroked with strokePaint2 after the fill. buildPaths must run before drawContent
 * because both paths start empty.
 */
package app.icons3

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.lineToAndGet

/**
 * Icon with a filled notched outline, two small arrowheads and an L-shaped stroke.
 */
class ZigZagIcon : PaintedShapeDrawable(-1) {

    private val leadPath: Path by lazy { Path() }
    private val tailPath: Path by lazy { Path() }

    override fun buildPaths() {
        leadPath.reset()
        val x = size2

        // Notched outline.
        leadPath.moveTo(x * 0.22f, x * 0.15f)
        // The result of each lineToAndGet call is passed as the path for the next call. The last
        // result ends the segment with lineTo before leadPath is closed.
        var next = lineToAndGet(x, 0.15f, leadPath, 0.337f * x, this)
        next = lineToAndGet(x, 0.228f, next, 0.414f * x, this)
        next = lineToAndGet(x, 0.228f, next, 0.492f * x, this)
        next = lineToAndGet(x, 0.15f, next, 0.57f * x, this)
        next = lineToAndGet(x, 0.15f, next, 0.648f * x, this)
        next = lineToAndGet(x, 0.228f, next, 0.726f * x, this)
        next = lineToAndGet(x, 0.228f, next, 0.803f * x, this)
        next = lineToAndGet(x, 0.15f, next, 0.881f * x, this)
        next = lineToAndGet(x, 0.15f, next, x * 0.92f, this)
        next = lineToAndGet(x, 0.306f, next, x * 0.92f, this)
        next = lineToAndGet(x, 0.306f, next, x * 0.376f, this)
        next = lineToAndGet(x, 0.85f, next, 0.376f * x, this)
        next = lineToAndGet(x, 0.85f, next, x * 0.22f, this)
        next = lineToAndGet(x, 0.811f, next, x * 0.22f, this)
        next = lineToAndGet(x, 0.733f, next, x * 0.298f, this)
        next = lineToAndGet(x, 0.656f, next, x * 0.298f, this)
        next = lineToAndGet(x, 0.578f, next, x * 0.22f, this)
        next = lineToAndGet(x, 0.5f, next, x * 0.22f, this)
        next = lineToAndGet(x, 0.422f, next, x * 0.298f, this)
        next = lineToAndGet(x, 0.344f, next, 0.298f * x, this)
        next.lineTo(x * 0.22f, x * 0.267f)

        leadPath.close()

        // Small arrowhead pointing left.
        leadPath.moveTo(x * 0.62f, x * 0.64f)
        // The moveTo above starts a new contour in leadPath, so each arrowhead is closed and
        // filled on its own, apart from the outline.
        next = lineToAndGet(x, 0.56f, leadPath, x * 0.48f, this)
        next = lineToAndGet(x, 0.48f, next, 0.62f * x, this)
        next.lineTo(0.58f * x, x * 0.56f)

        leadPath.close()

        // Small arrowhead pointing right.
        leadPath.moveTo(x * 0.08f, x * 0.64f)
        next = lineToAndGet(x, 0.56f, leadPath, 0.22f * x, this)
        next = lineToAndGet(x, 0.48f, next, 0.08f * x, this)
        next.lineTo(0.12f * x, x * 0.56f)

        leadPath.close()

        // L-shaped stroke.
        tailPath.reset()
        // tailPath is kept apart from leadPath because it is stroked, not filled. It runs across
        // from x*0.92 to x*0.453, then down to x*0.85.
        tailPath.moveTo(x * 0.92f, x * 0.383f)
        tailPath.lineTo(x * 0.453f, x * 0.383f)
        tailPath.lineTo(x * 0.453f, x * 0.850f)

        // With size2 = 100, the L-shaped stroke is 5 wide.
        strokePaint2.strokeWidth = size2 * 0.05f
    }

    override fun drawContent(canvas: Canvas) {
        canvas.drawPath(leadPath, fillPaint2)
        canvas.drawPath(tailPath, strokePaint2)
    }
}
