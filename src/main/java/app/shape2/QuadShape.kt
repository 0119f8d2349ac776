/*
 * Abstract base for a filled quadrilateral with four draggable corner handles. Each corner is kept
 * twice: initialPointA..D hold it as fractions of the container size, and pointA..D hold it in
 * pixels. updateLayout scales the fractions into pixels, derives the drag margins and the min/max
 * bounds, and rebuilds the path. applyDrag sends handle codes 223–226 to dragHandle, which clamps
 * one coordinate, stores it both in pixels and as a fraction, and rebuilds the path. The pixel
 * points stay at zero until updateLayout runs.
 */
package app.shape2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.PointF
import app.drawing.shape.StyledItem
import app.mirror.ui.HandlePainter

abstract class QuadShape : StyledItem() {
    /**
     * The sign of each offsetScale component picks which side of pointC.x or pointA.y the allowed
     * range lies on, and zero collapses that range to a single value.
     */
    val offsetScale = Point()
    var minX = 0f
    var minY = 0f
    var maxX = 0f
    var maxY = 0f
    protected var marginX = 0f
    protected var marginY = 0f

    protected val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    protected val path: Path by lazy { Path() }

    protected val pointA: PointF by lazy { PointF() }
    protected val pointB: PointF by lazy { PointF() }
    protected val pointC: PointF by lazy { PointF() }
    protected val pointD: PointF by lazy { PointF() }

    val initialPointA = PointF()
    val initialPointB = PointF()
    val initialPointC = PointF()
    val initialPointD = PointF()

    init {
        paint.style = Paint.Style.FILL
        // onLayersChanged is open to subclasses and is called here, so an override runs before the
        // subclass's own property initializers.
        onLayersChanged()
    }

    override fun draw(canvas: Canvas, drawSelection: Boolean) {
        // When drawSelection is true, color and alpha are set on a copy, so this.paint itself is
        // left unchanged.
        val paint = if (drawSelection) Paint(this.paint) else this.paint
        paint.color = this.color
        paint.alpha = opacity
        canvas.drawPath(path, paint)
    }

    override fun drawOverlay(canvas: Canvas, painter: HandlePainter) {
        // Handles are hidden while touchState matches any of the four codes that getTouchedHandle
        // returns.
        if (touchState != 223 && touchState != 224 && touchState != 225 && touchState != 226) {
            painter.drawCircle(canvas, pointA.x, pointA.y)
            painter.drawCircle(canvas, pointB.x, pointB.y)
            painter.drawCircle(canvas, pointC.x, pointC.y)
            painter.drawCircle(canvas, pointD.x, pointD.y)
        }
    }

    override fun hitTest(point: PointF, touchRadius: Float): Boolean {
        // The point counts as inside when its y lies strictly between the lines A–C and B–D at its
        // x. For A(0,0), C(100,100), B(0,50), D(100,150) and the point (50,70), the lines give y =
        // 50 and y = 100, so it hits.
        val slopeAC = (pointA.y - pointC.y) / (pointA.x - pointC.x)
        val slopeBD = (pointB.y - pointD.y) / (pointB.x - pointD.x)
        val yOnAC = pointC.y + slopeAC * (point.x - pointC.x)
        val yOnBD = pointD.y + slopeBD * (point.x - pointD.x)
        val minY = if (yOnAC < yOnBD) yOnAC else yOnBD
        val maxY = if (yOnAC > yOnBD) yOnAC else yOnBD
        return point.y > minY && point.y < maxY
    }

    protected fun isWithinRadius(targetPt: PointF, touchPoint: PointF, radius: Float): Boolean {
        // The squared distance is compared with radius as given, and equality is a miss.
        return (targetPt.x - touchPoint.x) * (targetPt.x - touchPoint.x) + (targetPt.y - touchPoint.y) * (targetPt.y - touchPoint.y) < radius.toDouble()
    }

    override fun getTouchedHandle(point: PointF, touchRadius: Float): Int {
        // The first match wins in the order A, B, C, D.
        return when {
            isWithinRadius(pointA, point, touchRadius) -> 223
            isWithinRadius(pointB, point, touchRadius) -> 224
            isWithinRadius(pointC, point, touchRadius) -> 225
            isWithinRadius(pointD, point, touchRadius) -> 226
            else -> 0
        }
    }

    override fun applyDrag(dx: Float, dy: Float, handle: Int) {
        when (handle) {
            // A and B are paired and move only in x using dx; C and D are paired and move only in
            // y using dy. Each keeps a margin from its partner, and unknown codes change nothing.
            223 -> dragHandle(pointA, initialPointA, pointB, dx, true)
            224 -> dragHandle(pointB, initialPointB, pointA, dx, true)
            225 -> dragHandle(pointC, initialPointC, pointD, dy, false)
            226 -> dragHandle(pointD, initialPointD, pointC, dy, false)
        }
    }

    // Moves one coordinate of targetPt, keeping a margin to refPt and staying within the min/max bounds
    protected fun dragHandle(
        targetPt: PointF,
        targetPtR: PointF,
        refPt: PointF,
        delta: Float,
        isHorizontal: Boolean
    ) {
        val targetVal = if (isHorizontal) refPt.x else refPt.y
        val margin = if (isHorizontal) marginX else marginY
        var limitA = if (isHorizontal) targetPt.x else targetPt.y
        var limitB = if (isHorizontal) maxX else maxY
        var limitC = if (isHorizontal) minX else minY

        // If the partner lies beyond the handle, the upper limit becomes partner minus margin;
        // otherwise the lower limit becomes partner plus margin. With marginX 60, x 300 and
        // partner 500, the upper limit is 440, so a delta of 200 stops at 440.
        if (targetVal > limitA) limitB = targetVal - margin
        if (!(targetVal > limitA)) limitC = targetVal + margin

        var newVal = limitA + delta
        // The upper clamp runs first, so if the limits cross, the lower limit wins.
        if (newVal > limitB) newVal = limitB
        if (newVal < limitC) newVal = limitC

        // targetPtR is the matching initialPoint, so storing the fraction keeps the dragged
        // position when updateLayout rescales.
        if (limitA != newVal) {
            val canvasSize = containerSize
            if (isHorizontal) {
                targetPt.x = newVal.also { limitA = it }
                targetPtR.x = limitA / canvasSize.width
            } else {
                targetPt.y = newVal.also { limitA = it }
                targetPtR.y = limitA / canvasSize.height
            }
            updatePath()
        }
    }

    override fun updateLayout() {
        val canvasSize = containerSize
        pointA.set(initialPointA.x * canvasSize.width, initialPointA.y * canvasSize.height)
        pointB.set(initialPointB.x * canvasSize.width, initialPointB.y * canvasSize.height)
        pointC.set(initialPointC.x * canvasSize.width, initialPointC.y * canvasSize.height)
        pointD.set(initialPointD.x * canvasSize.width, initialPointD.y * canvasSize.height)

        // The margins are 6% of each dimension: a width of 1000 gives marginX 60.
        marginX = 0.06f * canvasSize.width
        marginY = 0.06f * canvasSize.height

        // The x range spans from 6% to 100% of the width away from pointC.x. It is ordered so a
        // negative scale still gives minX ≤ maxX: with width 1000 and C.x 100, a scale of 1 gives
        // 160..1100, and a scale of −1 gives −900..40.
        val startX = pointC.x + 0.06f * canvasSize.width * offsetScale.x
        val endX = pointC.x + 1.0f * canvasSize.width * offsetScale.x
        minX = if (startX < endX) startX else endX
        maxX = if (startX > endX) startX else endX

        // The y bounds are built the same way from pointA.y and the height.
        val startY = pointA.y + 0.06f * canvasSize.height * offsetScale.y
        val endY = pointA.y + 1.0f * canvasSize.height * offsetScale.y
        minY = if (startY < endY) startY else endY
        maxY = if (startY > endY) startY else endY

        updatePath()
    }

    fun updatePath() {
        // The order A, B, D, C makes A–C and B–D the two sides that hitTest interpolates.
        path.reset()
        path.moveTo(pointA.x, pointA.y)
        path.lineTo(pointB.x, pointB.y)
        path.lineTo(pointD.x, pointD.y)
        path.lineTo(pointC.x, pointC.y)
        path.close()
    }
}
