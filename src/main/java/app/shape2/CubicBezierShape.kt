/*
 * Keeps a four-corner filled polygon in two synchronized forms, absolute canvas points and the
 * same points divided by containerSize, and edits it from drag deltas. applyDrag maps a handle
 * code to one of three clamping helpers or to a whole-shape translation, and each branch writes
 * both forms and calls rebuildPath only when a coordinate actually changed. updateLayout rebuilds
 * the absolute points and the pixel bounds from the normalized ones, so it must run after the
 * container size changes and before drags read xMinBound through yMaxBound. draw fills the cached
 * path, and hitTest checks the point against the four edges.
 */
package app.shape2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import app.chooser.PathCurves
import app.drawing.shape.StyledItem
import app.mirror.ui.HandlePainter
import kotlin.math.max
import kotlin.math.min

/**
 * 四边形形状基类。
 * 支持拖动整边、单个顶点、顶点单轴移动以及整体平移，移动范围受容器尺寸约束。
 */

abstract class CubicBezierShape : StyledItem() {
    // 画布坐标中的四个顶点（按路径顺序）
    val corner0 = PointF()
    val corner1 = PointF()
    val corner2 = PointF()
    val corner3 = PointF()

    // 归一化坐标，恢复绝对坐标需要乘以 containerSize
    val normCorner0 = PointF()
    val normCorner1 = PointF()
    val normCorner2 = PointF()
    val normCorner3 = PointF()

    // 由顶点重建的绘制路径
    val pathCache = lazy { Path() }
    /**
     * Shared fill paint; draw writes color and alpha into it directly unless applyStyle asks for a
     * copy.
     */
    val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    // 顶点相对参考坐标的最小/最大移动距离，按容器尺寸的比例给出，子类可覆盖
    open fun xStartRatio(): Float = 0.06f
    open fun xEndRatio(): Float = 1.0f

    open fun yStartRatio(): Float = 0.06f
    open fun yEndRatio(): Float = 1.0f

    // 计算出的绝对坐标极限边界 (供 Clamp 使用)
    var xMinBound: Float = 0f
    var xMaxBound: Float = 0f
    var yMinBound: Float = 0f
    var yMaxBound: Float = 0f

    /**
     * The fill style is set once here; draw changes only color and alpha.
     */
    init {
        fillPaint.style = Paint.Style.FILL
        onLayersChanged()
    }

    // 判定函数
    fun isNearBottomMid(point: PointF, radius: Float) = dist2((corner3.x + corner2.x) * 0.5f, (corner3.y + corner2.y) * 0.5f, point.x, point.y) < radius
    /**
     * The left and right midpoint tests use twice the radius as threshold, while the top and
     * bottom midpoints and the corners use radius itself.
     */
    fun isNearLeftMid(point: PointF, radius: Float) = dist2((corner0.x + corner3.x) * 0.5f, (corner0.y + corner3.y) * 0.5f, point.x, point.y) < radius * 2
    fun isNearCorner3(point: PointF, radius: Float) = dist2(corner3, point) < radius
    fun isNearCorner0(point: PointF, radius: Float) = dist2(corner0, point) < radius

    fun isNearRightMid(point: PointF, radius: Float) = dist2((corner1.x + corner2.x) * 0.5f, (corner1.y + corner2.y) * 0.5f, point.x, point.y) < radius * 2
    fun isNearCorner2(point: PointF, radius: Float) = dist2(corner2, point) < radius
    fun isNearCorner1(point: PointF, radius: Float) = dist2(corner1, point) < radius

    fun isNearTopMid(point: PointF, radius: Float) = dist2((corner0.x + corner1.x) * 0.5f, (corner0.y + corner1.y) * 0.5f, point.x, point.y) < radius

    /**
     * Squared Euclidean distance; no square root is taken.
     */
    private fun dist2(x0: Float, y0: Float, x1: Float, y1: Float): Float {
        val dx = x1 - x0
        val dy = y1 - y0
        return dx * dx + dy * dy
    }

    private fun dist2(p0: PointF, p1: PointF): Float = dist2(p0.x, p0.y, p1.x, p1.y)

    /**
     * Traces corner0→1→2→3 and closes back to corner0. applyDrag treats corner0–corner1 as the
     * edge at smaller y and corner0–corner3 as the edge at smaller x, so the corners run around
     * the outline.
     */
    fun rebuildPath() {
        getPath().reset()
        getPath().moveTo(corner0.x, corner0.y)
        getPath().lineTo(corner1.x, corner1.y)
        getPath().lineTo(corner2.x, corner2.y)
        getPath().lineTo(corner3.x, corner3.y)
        getPath().close()
    }

    /**
     * Scales a normalized point back to pixels in place; (0.25, 0.5) in an 800×600 container
     * becomes (200, 300).
     */
    fun toAbsolute(pt: PointF, ptR: PointF) {
        pt.set(ptR.x * containerSize.width, ptR.y * containerSize.height)
    }

    /**
     * 沿单一轴移动一个顶点，并限制在相对固定坐标的范围及容器内
     */
    fun clampMoveSingleAxis(
        targetPt: PointF, targetPtR: PointF, fixedCoord: Float, axisMultiplier: Int, minOffset: Float, maxOffset: Float, rawDelta: Float, isX: Boolean
    ) {
        // Example for handle 215: fixedCoord = corner1.x = 800, multiplier -1, bounds 60 and 1000
        // give 740 and -200, swapped to [-200, 740], then clamped to [0, 740], so corner0.x stays
        // at least 60 px below corner1.x.
        var minA = fixedCoord + (axisMultiplier * minOffset)
        var maxA = fixedCoord + (axisMultiplier * maxOffset)
        // A negative multiplier puts the range below fixedCoord, which makes min exceed max, so
        // they are swapped.
        if (minA > maxA) { val t = minA; minA = maxA; maxA = t }
        if (minA < 0f) minA = 0f
        val limitA = if (isX) containerSize.width.toFloat() else containerSize.height.toFloat()
        if (maxA > limitA) maxA = limitA

        var cAxis = if (isX) targetPt.x else targetPt.y
        cAxis += rawDelta

        if (cAxis < minA) cAxis = minA
        if (cAxis > maxA) cAxis = maxA

        // Writes only when the clamped value differs, which keeps the normalized copy in step and
        // skips rebuilding the path for drags that are fully clamped.
        if (isX) {
            if (targetPt.x != cAxis) {
                targetPt.x = cAxis
                targetPtR.x = cAxis / containerSize.width
                rebuildPath()
            }
        } else {
            if (targetPt.y != cAxis) {
                targetPt.y = cAxis
                targetPtR.y = cAxis / containerSize.height
                rebuildPath()
            }
        }
    }

    /**
     * 双轴移动一个顶点，每个轴分别限制在相对参考点的范围及容器内
     */
    fun clampMoveBothAxes(
        targetPt: PointF, targetPtR: PointF, xRefPt0: PointF, xRefPt1: PointF,
        yRefPt0: PointF, yRefPt1: PointF, xMultiplier: Int, yMultiplier: Int, dx: Float, dy: Float
    ) {
        // 1. X 轴范围
        var baseX = if (xMultiplier < 0) min(xRefPt0.x, xRefPt1.x) else max(xRefPt0.x, xRefPt1.x)
        // The base is the smaller of the two reference coordinates for a negative multiplier and
        // the larger otherwise, so the vertex keeps the gap from both references. For handle 207
        // with corner1.x = 800 and corner2.x = 780, base 780 and bounds 60/1000 give [-220, 720],
        // clamped to [0, 720].
        var minX = baseX + (xMultiplier * xMinBound)
        var maxX = baseX + (xMultiplier * xMaxBound)
        if (minX > maxX) { val t = minX; minX = maxX; maxX = t }
        if (minX < 0f) minX = 0f
        val wLimitX = containerSize.width.toFloat()
        if (maxX > wLimitX) maxX = wLimitX

        var cX = targetPt.x + dx
        if (cX < minX) cX = minX
        if (cX > maxX) cX = maxX

        // 2. Y 轴范围
        var baseY = if (yMultiplier < 0) min(yRefPt0.y, yRefPt1.y) else max(yRefPt0.y, yRefPt1.y)
        var minY = baseY + (yMultiplier * yMinBound)
        var maxY = baseY + (yMultiplier * yMaxBound)
        if (minY > maxY) { val t = minY; minY = maxY; maxY = t }
        if (minY < 0f) minY = 0f
        val hLimitY = containerSize.height.toFloat()
        if (maxY > hLimitY) maxY = hLimitY

        var cY = targetPt.y + dy
        if (cY < minY) cY = minY
        if (cY > maxY) cY = maxY

        // 3. 更新双轴并重绘
        var changed = false
        // Both axes are written before one rebuildPath call, so a diagonal drag rebuilds once;
        // each axis is written only if its clamped value moved.
        if (targetPt.y != cY) {
            targetPt.y = cY
            targetPtR.y = cY / containerSize.height
            changed = true
        }
        if (targetPt.x != cX) {
            targetPt.x = cX
            targetPtR.x = cX / containerSize.width
            changed = true
        }
        if (changed) rebuildPath()
    }

    /**
     * 同时移动两个顶点（一条边），并限制在相对参考点的范围及容器内
     * @param dir 方向系数：为负时取参考点的较小坐标，否则取较大坐标，并乘以范围边界
     * @param rawDelta 拖动位移
     * @param isHorizontal 是否沿 X 轴移动
     */
    fun movePointPair(
        targetPt0: PointF, targetPt1: PointF,
        targetPt0R: PointF, targetPt1R: PointF,
        refPt0: PointF, refPt1: PointF,
        dir: Float, rawDelta: Float, isHorizontal: Boolean
    ) {
        val mulMin = if (isHorizontal) xMinBound else yMinBound
        val mulMax = if (isHorizontal) xMaxBound else yMaxBound
        val baseLimit = if (isHorizontal) containerSize.width else containerSize.height

        // Example for handle 200: corner1.x = 800 and corner2.x = 780 with dir -1 give base 780.
        // Bounds 60/1000 give a safe range of [-220, 720], clamped to [0, 720].
        var basePoint = if (dir < 0f) {
            if (isHorizontal) min(refPt0.x, refPt1.x) else min(refPt0.y, refPt1.y)
        } else {
            if (isHorizontal) max(refPt0.x, refPt1.x) else max(refPt0.y, refPt1.y)
        }

        var safeMin = basePoint + dir * mulMin
        var safeMax = basePoint + dir * mulMax
        if (safeMin > safeMax) { val t = safeMin; safeMin = safeMax; safeMax = t }
        if (safeMin < 0f) safeMin = 0f
        if (safeMax > baseLimit) safeMax = baseLimit.toFloat()

        val c0 = if (isHorizontal) targetPt0.x else targetPt0.y
        val c1 = if (isHorizontal) targetPt1.x else targetPt1.y

        val curMin = min(c0, c1)
        val curMax = max(c0, c1)

        // 计算推挤/偏移位移量 (shiftDelta)
        var shiftDelta = 0f
        // The shift is decided by the leading point only. Continuing the example with corner0.x =
        // 100, corner3.x = 120 and rawDelta -150: targetMin -50 is clamped to 0, so the shift is
        // -100 and the edge moves to 0 and 20. With rawDelta +700 instead, 120 + 700 = 820 is
        // clamped to 720, giving a shift of 600.
        if (rawDelta < 0f) {
            var targetMin = curMin + rawDelta
            if (targetMin < safeMin) targetMin = safeMin
            shiftDelta = targetMin - curMin
        } else {
            var targetMax = curMax + rawDelta
            if (targetMax > safeMax) targetMax = safeMax
            shiftDelta = targetMax - curMax
        }

        // Both points move by the same shift, so the edge keeps its slant and length.
        if (shiftDelta != 0f) {
            if (isHorizontal) {
                targetPt0.x += shiftDelta
                targetPt1.x += shiftDelta
                targetPt0R.x = targetPt0.x / containerSize.width
                targetPt1R.x = targetPt1.x / containerSize.width
            } else {
                targetPt0.y += shiftDelta
                targetPt1.y += shiftDelta
                targetPt0R.y = targetPt0.y / containerSize.height
                targetPt1R.y = targetPt1.y / containerSize.height
            }
            rebuildPath()
        }
    }

    final override fun draw(canvas: Canvas, applyStyle: Boolean) {
        // With applyStyle the color and opacity go onto a fresh copy; otherwise they are written
        // into the shared fillPaint.
        val p = if (applyStyle) Paint(fillPaint) else fillPaint
        p.color = color
        p.alpha = opacity
        canvas.drawPath(getPath(), p)
    }

    final override fun hitTest(point: PointF, radius: Float): Boolean {
        // Each edge is passed to PathCurves.interpolate as the point's coordinate, a point on the
        // edge and the edge's slope. The point must lie between the top edge corner0→corner1 and
        // the bottom edge corner3→corner2 on y.
        val topY = PathCurves.interpolate(point.x, corner0.x, (corner1.y - corner0.y) / (corner1.x - corner0.x), corner0.y)
        val bottomY = PathCurves.interpolate(point.x, corner3.x, (corner2.y - corner3.y) / (corner2.x - corner3.x), corner3.y)
        // Strict comparisons, so a point exactly on an edge is outside; the x test against the
        // left and right edges runs only after the y test passes.
        if (point.y > topY && point.y < bottomY) {
            val leftX = PathCurves.interpolate(point.y, corner0.y, (corner3.x - corner0.x) / (corner3.y - corner0.y), corner0.x)
            val rightX = PathCurves.interpolate(point.y, corner1.y, (corner2.x - corner1.x) / (corner2.y - corner1.y), corner1.x)
            if (point.x > leftX && point.x < rightX) return true
        }
        return false
    }

    final override fun applyDrag(dx: Float, dy: Float, handle: Int) {
        // Codes 200–203 move one edge as a pair against the opposite edge, 204–206 translate the
        // whole quad, 207–210 move one corner on both axes and 215–222 move one corner on one
        // axis; any other code leaves the shape unchanged.
        when (handle) {
            // ===== 整条边沿单轴移动 =====
            200 -> movePointPair(corner0, corner3, normCorner0, normCorner3, corner1, corner2, -1f, dx, true)
            // Handles 200 and 201 use dir -1, which keeps the edge below the minimum of its
            // references. Handles 202 and 203 use dir 1, which keeps it above their maximum.
            201 -> movePointPair(corner0, corner1, normCorner0, normCorner1, corner3, corner2, -1f, dy, false)
            202 -> movePointPair(corner1, corner2, normCorner1, normCorner2, corner0, corner3, 1f, dx, true)
            203 -> movePointPair(corner3, corner2, normCorner3, normCorner2, corner0, corner1, 1f, dy, false)

            // ===== 整体竖直平移 =====
            204 -> {
                // Moving up, the base is the smaller y of corner0 and corner1; moving down, the
                // larger y of corner3 and corner2. Example: height 1000, corner3.y = 950,
                // corner2.y = 980, dy 50: base 980, target 1030 clamped to 1000, shift 20 for all
                // four corners.
                val baseY = if (dy < 0f) { val m = corner0.y; if (m > corner1.y) corner1.y else m } else { val m = corner3.y; if (m > corner2.y) m else corner2.y }
                var targetY = baseY + dy
                if (dy < 0f && targetY < 0f) targetY = 0f
                if (dy >= 0f && targetY > containerSize.height.toFloat()) targetY = containerSize.height.toFloat()
                val shift = targetY - baseY
                if (shift != 0f) {
                    corner0.y += shift; corner1.y += shift; corner3.y += shift; corner2.y += shift
                    normCorner0.y = corner0.y / containerSize.height
                    normCorner1.y = corner1.y / containerSize.height
                    normCorner3.y = corner3.y / containerSize.height
                    normCorner2.y = corner2.y / containerSize.height
                    rebuildPath()
                }
            }

            // ===== 整体水平平移 =====
            205 -> {
                // Moving left, the base is the smaller x of corner3 and corner0; moving right, the
                // larger x of corner2 and corner1. The extreme corner stays within [0, width], and
                // all four corners shift together.
                val baseX = if (dx < 0f) { val m = corner3.x; if (m < corner0.x) m else corner0.x } else { val m = corner2.x; if (m > corner1.x) m else corner1.x }
                var targetX = baseX + dx
                if (dx < 0f && targetX < 0f) targetX = 0f
                if (dx >= 0f && targetX > containerSize.width.toFloat()) targetX = containerSize.width.toFloat()
                val shift = targetX - baseX
                if (shift != 0f) {
                    corner0.x += shift; corner1.x += shift; corner3.x += shift; corner2.x += shift
                    normCorner0.x = corner0.x / containerSize.width
                    normCorner1.x = corner1.x / containerSize.width
                    normCorner3.x = corner3.x / containerSize.width
                    normCorner2.x = corner2.x / containerSize.width
                    rebuildPath()
                }
            }

            // ===== 整体双轴平移 =====
            206 -> {
                var changed = false
                // Combines the 204 and 205 translations, y first then x, with a single rebuild
                // when either axis moved.
                val baseY = if (dy < 0f) { val m = corner0.y; if (m > corner1.y) corner1.y else m } else { val m = corner3.y; if (m > corner2.y) m else corner2.y }
                var targetY = baseY + dy
                if (dy < 0f && targetY < 0f) targetY = 0f
                if (dy >= 0f && targetY > containerSize.height.toFloat()) targetY = containerSize.height.toFloat()
                val shiftY = targetY - baseY
                if (shiftY != 0f) {
                    corner0.y += shiftY; corner1.y += shiftY; corner3.y += shiftY; corner2.y += shiftY
                    normCorner0.y = corner0.y / containerSize.height
                    normCorner1.y = corner1.y / containerSize.height
                    normCorner3.y = corner3.y / containerSize.height
                    normCorner2.y = corner2.y / containerSize.height
                    changed = true
                }

                val baseX = if (dx < 0f) { val m = corner3.x; if (m < corner0.x) m else corner0.x } else { val m = corner2.x; if (m > corner1.x) m else corner1.x }
                var targetX = baseX + dx
                if (dx < 0f && targetX < 0f) targetX = 0f
                if (dx >= 0f && targetX > containerSize.width.toFloat()) targetX = containerSize.width.toFloat()
                val shiftX = targetX - baseX
                if (shiftX != 0f) {
                    corner0.x += shiftX; corner1.x += shiftX; corner3.x += shiftX; corner2.x += shiftX
                    normCorner0.x = corner0.x / containerSize.width
                    normCorner1.x = corner1.x / containerSize.width
                    normCorner3.x = corner3.x / containerSize.width
                    normCorner2.x = corner2.x / containerSize.width
                    changed = true
                }
                if (changed) rebuildPath()
            }

            // ===== 顶点双轴移动 =====
            207 -> {
                // corner0 keeps x at least xMinBound below min(corner1.x, corner2.x) and y at
                // least yMinBound below min(corner3.y, corner2.y).
                clampMoveBothAxes(corner0, normCorner0, corner1, corner2, corner3, corner2, -1, -1, dx, dy)
            }
            208 -> {
                // corner1 keeps x at least xMinBound above max(corner0.x, corner3.x) and y at
                // least yMinBound below min(corner3.y, corner2.y); 209 and 210 mirror these for
                // corner2 and corner3.
                clampMoveBothAxes(corner1, normCorner1, corner0, corner3, corner3, corner2, 1, -1, dx, dy)
            }
            209 -> {
                clampMoveBothAxes(corner2, normCorner2, corner0, corner3, corner0, corner1, 1, 1, dx, dy)
            }
            210 -> {
                clampMoveBothAxes(corner3, normCorner3, corner1, corner2, corner0, corner1, -1, 1, dx, dy)
            }

            // ===== 顶点单轴移动 =====
            215 -> clampMoveSingleAxis(corner0, normCorner0, corner1.x, -1, xMinBound, xMaxBound, dx, true)
            // In 215–218 each corner's x is bounded against the other corner of its
            // corner0–corner1 or corner3–corner2 edge. In 219–222 each corner's y is bounded
            // against the other corner of its corner0–corner3 or corner1–corner2 edge.
            216 -> clampMoveSingleAxis(corner1, normCorner1, corner0.x, 1, xMinBound, xMaxBound, dx, true)
            217 -> clampMoveSingleAxis(corner2, normCorner2, corner3.x, 1, xMinBound, xMaxBound, dx, true)
            218 -> clampMoveSingleAxis(corner3, normCorner3, corner2.x, -1, xMinBound, xMaxBound, dx, true)
            219 -> clampMoveSingleAxis(corner0, normCorner0, corner3.y, -1, yMinBound, yMaxBound, dy, false)
            220 -> clampMoveSingleAxis(corner1, normCorner1, corner2.y, -1, yMinBound, yMaxBound, dy, false)
            221 -> clampMoveSingleAxis(corner2, normCorner2, corner1.y, 1, yMinBound, yMaxBound, dy, false)
            222 -> clampMoveSingleAxis(corner3, normCorner3, corner0.y, 1, yMinBound, yMaxBound, dy, false)
        }
    }

    /**
     * Order matters: the corners are restored first, then the bounds are recomputed for the
     * current size, then the path is rebuilt from the new corners.
     */
    final override fun updateLayout() {
        // 根据归一化坐标恢复顶点的绝对位置
        toAbsolute(corner0, normCorner0)
        toAbsolute(corner1, normCorner1)
        toAbsolute(corner2, normCorner2)
        toAbsolute(corner3, normCorner3)

        // 按容器尺寸计算移动范围的绝对像素值
        xMinBound = xStartRatio() * containerSize.width
        xMaxBound = xEndRatio() * containerSize.width
        yMinBound = yStartRatio() * containerSize.height
        yMaxBound = yEndRatio() * containerSize.height

        rebuildPath()
    }

    /**
     * These handle drawers place circles at the same corner and edge-midpoint positions that the
     * isNear* tests check.
     */
    fun drawBottomMidHandle(canvas: Canvas, painter: HandlePainter) {
        painter.drawCircle(canvas, (corner3.x + corner2.x) * 0.5f, (corner3.y + corner2.y) * 0.5f)
    }

    fun drawLeftMidHandle(canvas: Canvas, painter: HandlePainter) {
        painter.drawCircle(canvas, (corner0.x + corner3.x) * 0.5f, (corner0.y + corner3.y) * 0.5f)
    }

    fun drawCorner3Handle(canvas: Canvas, painter: HandlePainter) {
        painter.drawCircle(canvas, corner3.x, corner3.y)
    }

    fun drawCorner0Handle(canvas: Canvas, painter: HandlePainter) {
        painter.drawCircle(canvas, corner0.x, corner0.y)
    }

    fun drawRightMidHandle(canvas: Canvas, painter: HandlePainter) {
        painter.drawCircle(canvas, (corner1.x + corner2.x) * 0.5f, (corner1.y + corner2.y) * 0.5f)
    }

    fun drawCorner2Handle(canvas: Canvas, painter: HandlePainter) {
        painter.drawCircle(canvas, corner2.x, corner2.y)
    }

    fun drawCorner1Handle(canvas: Canvas, painter: HandlePainter) {
        painter.drawCircle(canvas, corner1.x, corner1.y)
    }

    fun drawTopMidHandle(canvas: Canvas, painter: HandlePainter) {
        painter.drawCircle(canvas, (corner0.x + corner1.x) * 0.5f, (corner0.y + corner1.y) * 0.5f)
    }

    /**
     * The first call creates the Path through the lazy cache, and later calls return the same
     * instance that rebuildPath resets and refills.
     */
    fun getPath(): Path = pathCache.value
}
