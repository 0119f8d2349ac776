/*
 * Four-corner band across the full container width whose left and right edges can sit at different
 * heights. Each corner's y is kept both in pixels and as a fraction of container height.
 * updateLayout rebuilds the pixels from the fractions, and every branch of applyDrag moves pixels,
 * writes the fractions back and calls rebuildPath, so the two stay in step. Hit testing and handle
 * drawing read the same pixel fields.
 */
package app.shape2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import app.drawing.shape.StyledItem
import app.mirror.ui.HandlePainter

abstract class ResizableRangeShape : StyledItem() {
    val pathPool  = lazy { Path() }
    val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Pixel y of each corner; the left corners sit at x 0 and the right ones at the container
     * width.
     */
    var topLeftY         = 0f; var topRightY       = 0f
    var bottomRightY     = 0f; var bottomLeftY     = 0f
    /**
     * Corner heights as fractions of container height; updateLayout reads these, so they carry the
     * shape across a resize.
     */
    var topLeftFraction  = 0f; var topRightFraction  = 0f
    var bottomRightFraction = 0f; var bottomLeftFraction = 0f
    /**
     * Smallest and largest allowed vertical span of one edge, both set by updateLayout.
     */
    var minSpan = 0f; var maxSpan = 0f
    var centerX = 0f

    init {
        fillPaint.style = Paint.Style.FILL
        onLayersChanged()
    }

    /** Rebuild filled band path from current layout coordinates. */
    fun rebuildPath() {
        // The outline runs top left, top right, bottom right, bottom left and closes back to the
        // start.
        path.reset()
        path.moveTo(0f, topLeftY)
        path.lineTo(containerSize.width.toFloat(), topRightY)
        path.lineTo(containerSize.width.toFloat(), bottomRightY)
        path.lineTo(0f, bottomLeftY)
        path.close()
    }

    /** True when [pt] lies inside the band region. */
    fun isInsideBand(pt: PointF): Boolean {
        // Interpolates each edge linearly at pt.x: with width 1000, topLeftY 100 and topRightY
        // 300, the top edge at x 500 is at y 200. Points exactly on an edge count as outside.
        val topEdge = (topRightY - topLeftY) / containerSize.width * pt.x + topLeftY
        val botEdge = (bottomRightY - bottomLeftY) / containerSize.width * pt.x + bottomLeftY
        return pt.y > topEdge && pt.y < botEdge
    }

    /** True when [pt] is within proximity of the left edge. */
    fun hitsLeftEdge(pt: PointF, radius: Float): Boolean {
        // The squared distance from pt to the left edge's midpoint at x 0 is compared directly
        // with radius * 2.
        val edgeY = (topLeftY + bottomLeftY) / 2f
        val dx = pt.x - 0
        val dy = pt.y - edgeY
        return dy * dy + dx * dx < radius * 2
    }

    /** True when [pt] is within proximity of the right edge. */
    fun hitsRightEdge(pt: PointF, radius: Float): Boolean {
        val edgeY = (topRightY + bottomRightY) / 2f
        val dx = pt.x - containerSize.width
        val dy = pt.y - edgeY
        return dy * dy + dx * dx < radius * 2
    }

    fun hitsTopHandle(pt: PointF, radius: Float): Boolean {
        // The top handle sits at centerX, halfway between the two top corners' heights, and the
        // squared distance is compared with radius itself.
        val midY = (topLeftY + topRightY) / 2f
        val dx = pt.x - centerX
        val dy = pt.y - midY
        return dy * dy + dx * dx < radius
    }

    fun hitsBottomHandle(pt: PointF, radius: Float): Boolean {
        val midY = (bottomLeftY + bottomRightY) / 2f
        val dx = pt.x - centerX
        val dy = pt.y - midY
        return dy * dy + dx * dx < radius
    }

    fun drawTopHandle(canvas: Canvas, painter: HandlePainter) =
        painter.drawCircle(canvas, centerX, (topLeftY + topRightY) / 2f)

    fun drawBottomHandle(canvas: Canvas, painter: HandlePainter) =
        painter.drawCircle(canvas, centerX, (bottomLeftY + bottomRightY) / 2f)

    fun hitsTopRightCorner(pt: PointF, radius: Float): Boolean {
        val dx = pt.x - containerSize.width
        val dy = pt.y - topRightY
        return dy * dy + dx * dx < radius
    }

    fun hitsBottomRightCorner(pt: PointF, radius: Float): Boolean {
        val dx = pt.x - containerSize.width
        val dy = pt.y - bottomRightY
        return dy * dy + dx * dx < radius
    }

    final override fun draw(canvas: Canvas, mutable: Boolean) {
        // When mutable is true, a copy of fillPaint takes the color and alpha and the shared paint
        // is left as it was; otherwise fillPaint itself is changed.
        val paint = if (mutable) Paint(fillPaint) else fillPaint
        paint.color = color; paint.alpha = opacity
        canvas.drawPath(path, paint)
    }

    val path: Path get() = pathPool.value

    /**
     * Only the band interior counts; the radius is not used.
     */
    final override fun hitTest(pt: PointF, radius: Float): Boolean = isInsideBand(pt)

    final override fun updateLayout() {
        // With height 1000 the span limits become 60 and 450 pixels, and a top-left fraction of
        // 0.2 becomes y 200.
        centerX = containerSize.width * 0.5f
        topLeftY     = topLeftFraction     * containerSize.height
        topRightY    = topRightFraction    * containerSize.height
        bottomRightY = bottomRightFraction * containerSize.height
        bottomLeftY  = bottomLeftFraction  * containerSize.height
        minSpan = containerSize.height * 0.06f
        maxSpan = containerSize.height * 0.45f
        rebuildPath()
    }

    final override fun applyDrag(dx: Float, dy: Float, handle: Int) {
        val h = containerSize.height.toFloat()
        when (handle) {
            200 -> { // whole left edge
                // Upward drags are limited by the top corner and downward drags by the bottom
                // corner, so the edge keeps its span. With h 1000, top 50, bottom 300 and dy -80
                // the shift is -50, giving 0 and 250.
                val current = if (dy < 0) topLeftY else bottomLeftY
                val target  = (current + dy).let {
                    if (dy < 0) it.coerceAtLeast(0f) else it.coerceAtMost(h)
                }
                val shift = target - current
                if (shift != 0f) {
                    topLeftY    += shift; bottomLeftY   += shift
                    topLeftFraction    = topLeftY / h
                    bottomLeftFraction = bottomLeftY / h
                    rebuildPath()
                }
            }
            202 -> { // whole right edge
                val current = if (dy < 0) topRightY else bottomRightY
                val target  = (current + dy).let {
                    if (dy < 0) it.coerceAtLeast(0f) else it.coerceAtMost(h)
                }
                val shift = target - current
                if (shift != 0f) {
                    topRightY    += shift; bottomRightY   += shift
                    topRightFraction    = topRightY / h
                    bottomRightFraction = bottomRightY / h
                    rebuildPath()
                }
            }
            201 -> { // top border
                val leftSpan  = bottomLeftY - topLeftY
                val rightSpan = bottomRightY - topRightY
                var shift = 0f
                if (dy < 0) {
                    // Upward: the higher top corner is clamped at 0, then the shift is cut so the
                    // longer edge grows to at most maxSpan. With maxSpan 450, a longer span of 400
                    // and a shift of -100, the shift becomes -50.
                    val ref = if (topLeftY > topRightY) topRightY else topLeftY
                    val ok  = (ref + dy).coerceAtLeast(0f)
                    shift = ok - ref
                    val maxSp = if (leftSpan > rightSpan) leftSpan else rightSpan
                    if (maxSp - shift > maxSpan) shift = shift - (maxSpan - (maxSp - shift))
                } else {
                    // Downward: the shorter edge sets the limit so it keeps at least minSpan. With
                    // left 100 to 400, right 200 to 350, minSpan 60 and dy 120, the shift is
                    // min(290, 320) - 200 = 90.
                    val ref  = if (leftSpan > rightSpan) topRightY else topLeftY
                    val limit = if (leftSpan > rightSpan) bottomRightY else bottomLeftY
                    shift = ((limit - minSpan).coerceAtMost(ref + dy)) - ref
                }
                if (shift != 0f) {
                    topLeftY += shift; topRightY += shift
                    topLeftFraction  = topLeftY / h; topRightFraction  = topRightY / h
                    rebuildPath()
                }
            }
            203 -> { // bottom border
                val leftSpan  = bottomLeftY - topLeftY
                val rightSpan = bottomRightY - topRightY
                var shift = 0f
                if (dy > 0) {
                    // Downward: the lower bottom corner is clamped at h, and the longer edge is
                    // capped at maxSpan as in the top-border case.
                    val ref = if (bottomLeftY > bottomRightY) bottomLeftY else bottomRightY
                    val ok  = (ref + dy).coerceAtMost(h)
                    shift = ok - ref
                    val maxSp = if (leftSpan > rightSpan) leftSpan else rightSpan
                    if (maxSp + shift > maxSpan) shift = shift + (maxSpan - (maxSp + shift))
                } else {
                    // Upward: the shorter edge's bottom stays at least minSpan below its top.
                    val ref  = if (leftSpan > rightSpan) bottomRightY else bottomLeftY
                    val limit = if (leftSpan > rightSpan) topRightY else topLeftY
                    shift = ((limit + minSpan).coerceAtLeast(ref + dy)) - ref
                }
                if (shift != 0f) {
                    bottomLeftY += shift; bottomRightY += shift
                    bottomLeftFraction = bottomLeftY / h; bottomRightFraction = bottomRightY / h
                    rebuildPath()
                }
            }
            207 -> { // top-left corner
                // Top-left stays between bottomLeftY - maxSpan (not above 0) and bottomLeftY -
                // minSpan. coerceAtMost runs last, so the minSpan bound wins if the two bounds
                // cross. With bottomLeftY 300 and h 1000 the range is 0 to 240.
                val ok  = (topLeftY + dy)
                    .coerceAtLeast((bottomLeftY - maxSpan).coerceAtLeast(0f))
                    .coerceAtMost(bottomLeftY - minSpan)
                if (topLeftY != ok) {
                    topLeftY = ok; topLeftFraction = ok / h; rebuildPath()
                }
            }
            208 -> { // top-right corner
                val ok  = (topRightY + dy)
                    .coerceAtLeast((bottomRightY - maxSpan).coerceAtLeast(0f))
                    .coerceAtMost(bottomRightY - minSpan)
                if (topRightY != ok) {
                    topRightY = ok; topRightFraction = ok / h; rebuildPath()
                }
            }
            209 -> { // bottom-right corner
                // Bottom-right stays between topRightY + minSpan and topRightY + maxSpan, never
                // past h. The upper bound is applied last and wins if the two cross.
                val ok  = (bottomRightY + dy)
                    .coerceAtLeast(topRightY + minSpan)
                    .coerceAtMost((topRightY + maxSpan).coerceAtMost(h))
                if (bottomRightY != ok) {
                    bottomRightY = ok; bottomRightFraction = ok / h; rebuildPath()
                }
            }
            210 -> { // bottom-left corner
                val ok  = (bottomLeftY + dy)
                    .coerceAtLeast(topLeftY + minSpan)
                    .coerceAtMost((topLeftY + maxSpan).coerceAtMost(h))
                if (bottomLeftY != ok) {
                    bottomLeftY = ok; bottomLeftFraction = ok / h; rebuildPath()
                }
            }
            204 -> { // whole band
                // Moving up uses the highest top corner and moving down the lowest bottom corner,
                // so all four corners stay within 0 to h while the spans are kept.
                val current = if (dy < 0) topLeftY.coerceAtMost(topRightY)
                              else bottomLeftY.coerceAtLeast(bottomRightY)
                val target  = (current + dy).let {
                    if (dy < 0) it.coerceAtLeast(0f) else it.coerceAtMost(h)
                }
                val shift = target - current
                if (shift != 0f) {
                    topLeftY += shift; topRightY += shift
                    bottomLeftY += shift; bottomRightY += shift
                    topLeftFraction = topLeftY / h; topRightFraction = topRightY / h
                    bottomLeftFraction = bottomLeftY / h; bottomRightFraction = bottomRightY / h
                    rebuildPath()
                }
            }
        }
    }
}
