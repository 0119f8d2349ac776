/*
 * A filled triangle through startPt, midPt and endPt, where each point is kept in pixels and, in
 * its R twin, as fractions of containerSize. updateLayout converts the fractions to pixels and
 * rebuilds the path. applyDrag moves points for a touch code, clamps them, writes pixels and
 * fractions together and calls updatePath, and draw fills the shared path. init calls
 * onLayersChanged, so a subclass override runs before that subclass's own property initializers.
 */
package app.shape2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import app.drawing.shape.StyledItem

abstract class ShapeBase : StyledItem() {
    /**
     * Despite the Ratio names, these hold pixel lengths set by updateLayout: the min is 10% of the
     * container dimension and the max is all of it. They bound how far a handle may be from its
     * reference point.
     */
    var yRatioMin: Float = 0f
    var yRatioMax: Float = 0f
    var xRatioMin: Float = 0f
    var xRatioMax: Float = 0f
    val paint: Paint = Paint(1)
    val startPt: PointF = PointF()
    /**
     * Each R point stores x as a fraction of container width and y as a fraction of height.
     * syncRatio derives the pixel point from it, so every drag must update both.
     */
    val startPtR: PointF = PointF()
    val midPt: PointF = PointF()
    val midPtR: PointF = PointF()
    val endPt: PointF = PointF()
    val endPtR: PointF = PointF()
    val lazyPath = lazy { Path() }


    init {
        paint.style = android.graphics.Paint.Style.FILL
        onLayersChanged()
    }

    override fun draw(canvas: Canvas, copyPaint: Boolean) {
        var paint = paint
        // With copyPaint, color and alpha are set on a copy, and the shared paint field is left as
        // it was.
        if (copyPaint) paint = Paint(paint)
        paint.color = color
        paint.alpha = opacity
        canvas.drawPath(path, paint)
    }

    val path: Path
        get() = lazyPath.value

    /**
     * Accepts a point that lies within the y span of start and end and strictly between the
     * start-end line and the mid-end line at that y; threshold is not used. Example: start (0,0),
     * mid (100,0), end (0,100) and point (20,50) give diffY -50 and diffTotalY -100. The edges
     * fall at x 0 and 50, so the result is true.
     */
    override fun hitTest(point: PointF, threshold: Float): Boolean {
        val y1 = startPt.y
        val y2 = endPt.y
        val top = if (y1 < y2) y1 else y2
        val bottom = if (y1 > y2) y1 else y2
        val py = point.y
        if (top > py || py > bottom) return false
        val x1 = startPt.x
        val x3 = endPt.x
        val diffY = py - y2
        val diffTotalY = y1 - y2
        val intersectsX1 = diffY * ((x1 - x3) / diffTotalY) + x3
        val x4 = midPt.x
        val y4 = midPt.y
        val intersectsX2 = diffY * ((x4 - x3) / (y4 - y2)) + x3
        val left = if (intersectsX1 < intersectsX2) intersectsX1 else intersectsX2
        val right = if (intersectsX1 > intersectsX2) intersectsX1 else intersectsX2
        val px = point.x
        return left < px && px < right
    }

    override fun applyDrag(dx: Float, dy: Float, touch: Int) {
        when (touch) {
            // moves the whole shape vertically, kept inside the container
            204 -> {
                val y6 = this.startPt.y
                val y7 = this.endPt.y
                // Only start and end set the span and the clamp, and midPt shifts by the same
                // amount. Example with height 500, ys 100 and 300 and dy -150: ny -50 clamps to 0,
                // so all three points move up by 100.
                val dist = if (y6 < y7) y7 - y6 else y6 - y7
                val minY = if (y6 < y7) y6 else y7
                val ny = minY + dy
                val bottomY = (if (ny < 0.0f) 0.0f else ny) + dist
                val height = containerSize.height.toFloat()
                val newY = (if (bottomY > height) height else bottomY) - dist
                // Skipping an unchanged position avoids a path rebuild when the clamp cancels the
                // drag.
                if (newY != minY) {
                    val yy = newY - minY
                    this.midPt.y += yy
                    this.startPt.y += yy
                    this.endPt.y += yy
                    this.midPtR.y = this.midPt.y / height
                    this.startPtR.y = this.startPt.y / height
                    this.endPtR.y = this.endPt.y / height
                    updatePath()
                }
            }
            // moves the whole shape horizontally, kept inside the container
            205 -> {
                val x6 = this.startPt.x
                val x7 = this.midPt.x
                val x8 = this.endPt.x
                var minX = if (x6 < x7) x6 else x7
                if (!(minX < x8)) minX = x8
                val maxX = if (x6 > x7) x6 else x7
                // Here all three points set the span. Example with width 400, xs 50, 150, 100 and
                // dx 300: minX 50 and rawWidth 100 put the right edge at 450, which clamps to 400,
                // so newX is 300 and the shift is 250.
                val rawWidth = (if (maxX > x8) maxX else x8) - minX
                val mX = dx + minX
                val rightX = (if (mX < 0.0f) 0.0f else mX) + rawWidth
                val width = containerSize.width.toFloat()
                val newX = (if (rightX > width) width else rightX) - rawWidth
                if (newX != minX) {
                    val xx = newX - minX
                    this.startPt.x = x6 + xx
                    this.midPt.x += xx
                    this.endPt.x += xx
                    this.startPtR.x = this.startPt.x / width
                    this.midPtR.x = this.midPt.x / width
                    this.endPtR.x = this.endPt.x / width
                    updatePath()
                }
            }
            // moves the end point freely in x, and in y within the allowed distance from the start point
            206 -> {
                val eY2 = this.endPt.y
                val sY2 = this.startPt.y
                // The end stays on its current side of the start, between yRatioMin and yRatioMax
                // away from it. Example with height 500, start.y 100, end.y 300 and bounds 50 and
                // 500: the allowed range is 150 to 500, so dy -200 stops at 150.
                val eDirY = if (eY2 > sY2) 1.0f else -1.0f
                val boundA = sY2 + (this.yRatioMin * eDirY)
                val boundB = sY2 + (this.yRatioMax * eDirY)
                val yA = if (boundA < boundB) boundA else boundB
                val yB = if (boundA > boundB) boundA else boundB
                val minY = if (yA < 0.0f) 0.0f else yA
                val height2 = containerSize.height.toFloat()
                val maxY = if (yB > height2) height2 else yB
                val candidateY = eY2 + dy
                val clampedY = if (candidateY < minY) minY else candidateY
                val newY = if (clampedY > maxY) maxY else clampedY
                // x is clamped only to the container width, with no link to the other points.
                val eX2 = this.endPt.x
                val candidateX = dx + eX2
                val clampedX = if (candidateX < 0.0f) 0.0f else candidateX
                val width2 = containerSize.width.toFloat()
                val newX = if (clampedX > width2) width2 else clampedX
                var updated = false
                if (eY2 != newY) {
                    this.endPt.y = newY
                    this.endPtR.y = newY / height2
                    updated = true
                }
                if (eX2 != newX) {
                    this.endPt.x = newX
                    this.endPtR.x = newX / width2
                    updated = true
                }
                // The path is rebuilt once even when both axes changed.
                if (updated) updatePath()
            }
            else -> {
                // 223 and 224 move start and mid in x relative to each other, and 225 moves only
                // end y, using the 206 bounds; any other code leaves the shape unchanged.
                when (touch) {
                    223 -> moveHandleX(this.startPt, this.startPtR, this.midPt.x, dx)
                    224 -> moveHandleX(this.midPt, this.midPtR, this.startPt.x, dx)
                    225 -> {
                        val y8 = this.endPt.y
                        val sY3 = this.startPt.y
                        val eDirY2 = if (y8 > sY3) 1.0f else -1.0f
                        val boundA2 = sY3 + (this.yRatioMin * eDirY2)
                        val boundB2 = sY3 + (this.yRatioMax * eDirY2)
                        val yA2 = if (boundA2 < boundB2) boundA2 else boundB2
                        val yB2 = if (boundA2 > boundB2) boundA2 else boundB2
                        val minY2 = if (yA2 < 0.0f) 0.0f else yA2
                        val height3 = containerSize.height.toFloat()
                        val maxY2 = if (yB2 > height3) height3 else yB2
                        val candidateY2 = y8 + dy
                        val clampedY2 = if (candidateY2 < minY2) minY2 else candidateY2
                        val newY2 = if (clampedY2 > maxY2) maxY2 else clampedY2
                        if (y8 != newY2) {
                            this.endPt.y = newY2
                            this.endPtR.y = newY2 / height3
                            updatePath()
                        }
                    }
                }
            }
        }
    }

    override fun updateLayout() {
        val size = containerSize
        val w = size.width.toFloat()
        // Must run after the container size changes, since the bounds and pixel points derive from
        // it. Example: width 400 gives xRatioMin 40 and xRatioMax 400.
        xRatioMin = w * 0.1f
        xRatioMax = w
        val h = size.height.toFloat()
        yRatioMin = h * 0.1f
        yRatioMax = h
        syncRatio(startPt, startPtR)
        syncRatio(midPt, midPtR)
        syncRatio(endPt, endPtR)
        updatePath()
    }

    fun isNear(targetPt: PointF, p: PointF, threshold: Float): Boolean {
        val dx = p.x - targetPt.x
        val dy = p.y - targetPt.y
        // The squared distance is compared with threshold directly, so callers pass a squared
        // radius: 400 accepts points within 20 px.
        return dx * dx + dy * dy < threshold
    }

    // moves a point horizontally, keeping its distance to otherX within the allowed range
    fun moveHandleX(targetPt: PointF, targetPtR: PointF, otherX: Float, dx: Float) {
        val x = targetPt.x
        val dir = if (x > otherX) 1.0f else -1.0f
        val absMinX = otherX + (this.xRatioMin * dir)
        val absMaxX = otherX + (this.xRatioMax * dir)
        val minX = if (absMinX < absMaxX) absMinX else absMaxX
        val maxX = if (absMinX > absMaxX) absMinX else absMaxX
        val finalMinX = if (minX < 0.0f) 0.0f else minX
        val width = containerSize.width.toFloat()
        val finalMaxX = if (maxX > width) width else maxX
        val targetX = dx + x
        val clampedX = if (targetX < finalMinX) finalMinX else targetX
        val newX = if (clampedX > finalMaxX) finalMaxX else clampedX
        if (x != newX) {
            targetPt.set(newX, targetPt.y)
            targetPtR.set(newX / width, targetPtR.y)
            updatePath()
        }
    }

    fun updatePath() {
        // The same Path object is reset and refilled in place, so draw always uses the latest
        // points.
        path.reset()
        path.moveTo(startPt.x, startPt.y)
        path.lineTo(midPt.x, midPt.y)
        path.lineTo(endPt.x, endPt.y)
        path.close()
    }

    fun syncRatio(pt: PointF, ptR: PointF) {
        // Example: ptR (0.25, 0.5) in a 400x600 container gives the pixel point (100, 300).
        pt.set(
            ptR.x * containerSize.width,
            ptR.y * containerSize.height
        )
    }
}
