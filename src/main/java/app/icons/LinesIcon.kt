/*
 * Wraps another icon and overlays a black square with three white lines in its lower-right corner,
 * plus an optional SpinnerDrawable spanning the shorter side.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import app.chooser.PathCurves
import colors.PaintUtils
import app.icons3.PaintedShapeDrawable
import app.icons3.SpinnerDrawable

class LinesIcon(
    private val child: BaseIconDrawable,
    mode: Int,
    badgeSize: Long
) : PaintedShapeDrawable(Color.WHITE) {

    private val bounds = RectF()
    /**
     * Being lateinit, linePoints makes drawContent throw if it runs before buildPaths.
     */
    private lateinit var linePoints: FloatArray
    private var badge: SpinnerDrawable? = null

    init {
        PathCurves.requireSupport(mode, "functionSupportFor")
        val size = badgeSize.toInt()
        // With mode 1 no spinner is created; badge stays null and the ?. calls in drawing and
        // layout skip it.
        if (mode != 1) {
            badge = SpinnerDrawable(mode, size)
        }
    }

    override fun drawContent(canvas: Canvas) {
        child.draw(canvas)

        PaintUtils.setColor(fillPaint, 0xFF000000)
        PaintUtils.setColor(strokePaint, 0xFFFFFFFF)
        canvas.drawRect(bounds, fillPaint)
        // drawLines reads the 12 floats as three x0,y0,x1,y1 segments; at size 100 they run from x
        // 74 to 94 at y 76, 84 and 92, inside the square from 68 to 100.
        canvas.drawLines(linePoints, strokePaint)

        badge?.draw(canvas)
    }

    override fun buildPaths() {
        child.setBounds(0, 0, width, height)

        bounds.set(size * 0.68f, size * 0.68f, size.toFloat(), size.toFloat())

        linePoints = floatArrayOf(
            size * 0.74f, size * 0.76f,
            size * 0.94f, size * 0.76f,
            size * 0.74f, size * 0.84f,
            size * 0.94f, size * 0.84f,
            size * 0.74f, size * 0.92f,
            size * 0.94f, size * 0.92f
        )

        strokePaint.strokeWidth = size * 0.03f

        val minDim = minOf(width, height)
        badge?.setBounds(0, 0, minDim, minDim)
    }

    override fun computeBounds() {
        strokePaint.strokeCap = Paint.Cap.ROUND
    }
}
