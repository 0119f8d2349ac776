/*
 * Draws an editable polyline with optional arrowheads at both ends and handles dragging either the
 * whole line or a single vertex. Each vertex is stored twice at the same index: relPoints holds
 * fractions of the container size and points holds pixels, and every edit rewrites one from the
 * other. updatePath rebuilds the path, the bounding box and the arrow angles from points.
 * updateStroke derives the stroke width, the dash effect and the arrow paths from widthLevel,
 * dashStyle and baseScale. Drags are clamped to the container, and on release syncPoints snaps the
 * fractions to a grid and recomputes the pixels.
 */
package app.drawing.shape

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.view.MotionEvent
import androidx.activity.z
import app.chooser.DashEffectFactory
import app.footer.LineHitTest
import app.mirror.linestyle.ShapePath
import app.mirror.ui.HandlePainter
import app.mirror.ui.IntSize
import colors.PaintUtils

class PolylineShape(baseScale: Float, containerSize: IntSize) :
    BaseItem() {

    interface ShapeHolder {
        val polylineShape: PolylineShape?
    }

    companion object {
        /** The line bar's action ids. */
        fun actionIds(): ArrayList<Int> = IndexCache.indices()
    }

    /**
     * The list 0 through 9 is built on the first request and that same instance is returned
     * afterwards, so a change made by any caller is seen by all later callers.
     */
    object IndexCache {
        var cache: ArrayList<Int>? = null

        fun indices(): ArrayList<Int> {
            val current = cache
            if (current != null) {
                return current
            }
            val created = PaintUtils.toArrayList(
                arrayOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9)
            )
            cache = created
            return created
        }
    }

    object AngleUtils {
        // Angle in degrees of the direction from start to end, shifted by 90.
        fun angleBetween(start: PointF, end: PointF): Float {
            val dx = end.x - start.x
            // Worked values: start (0, 0) to end (10, 0) gives an atan2 of 0 and a result of 90,
            // while end (0, 10) gives 90 and then 180.
            return (
                Math.atan2(
                    (end.y - start.y).toDouble(),
                    dx.toDouble()
                ) / 0.017453292519943295
            ).toFloat() + 90
        }
    }

    /**
     * Fractions of containerSize width and height. resize and syncPoints rebuild points from
     * these, so they are the lasting form of each vertex.
     */
    val relPoints: ArrayList<PointF> = ArrayList()

    /**
     * Pixel positions, with the same length and order as relPoints; drawing, hit tests and
     * updatePath read these.
     */
    val points: ArrayList<PointF> = ArrayList()

    val strokePaint: Paint = Paint(1)
    /**
     * fillPaint fills the arrowheads and starts with the same default color as strokePaint.
     */
    val fillPaint: Paint = Paint(1)

    /**
     * Grid indices of the selected vertex recorded by syncPoints; they keep their earlier values
     * when no vertex is selected.
     */
    var snapX: Int = 0
    var snapY: Int = 0

    var widthLevel: Int = 10
    var dashStyle: Int = 0
    var strokeWidth: Float = 1.0f

    /**
     * Both are created on first access. boundsRect() returns the box around the vertices, which
     * does not include the stroke width.
     */
    val boundsHolder: Lazy<RectF> = lazy { RectF() }
    val pathHolder: Lazy<Path> = lazy { Path() }

    /**
     * -1 means no vertex is selected; getTouchedHandle sets it and hitTest clears it.
     */
    var selectedIndex: Int = -1

    val startArrow = ShapePath()
    val endArrow = ShapePath()

    init {
        // containerSize must be set before the fractions below are converted to pixels.
        this.containerSize.set(containerSize)
        this.baseScale = baseScale
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeJoin = Paint.Join.BEVEL
        fillPaint.style = Paint.Style.FILL
        val defaultColor = -0x18189f
        fillPaint.color = defaultColor
        strokePaint.color = defaultColor
        updateStroke()

        // Two default vertices sit at 10% and 30% of each dimension, so a 1000 by 500 container
        // gives (100, 50) and (300, 150); updatePath needs at least two points.
        relPoints.add(PointF(0.1f, 0.1f))
        relPoints.add(PointF(0.3f, 0.3f))

        for (relative in relPoints) {
            val point = PointF(
                relative.x * this.containerSize.width,
                relative.y * this.containerSize.height
            )
            points.add(point)
        }

        updatePath()
    }

    override fun draw(canvas: Canvas, forDecor: Boolean) {
        // Decor drawing uses a copy of strokePaint rather than the shared instance.
        val paint = if (forDecor) Paint(strokePaint) else strokePaint
        canvas.drawPath(pathHolder.value, paint)

        val first = points[0]
        // Arrowheads are drawn at the first and last vertices, using the angles set in updatePath.
        drawArrow(canvas, first, startArrow)

        val lastIndex = points.size - 1
        val last = points[lastIndex]
        drawArrow(canvas, last, endArrow)
    }

    override fun drawOverlay(canvas: Canvas, painter: HandlePainter) {
        // Vertex dots are hidden during a whole-line drag (3) or a vertex drag (8).
        if (touchState == 3 || touchState == 8) {
            return
        }

        var index = 0
        val count = points.size
        while (index < count) {
            // The selected vertex gets the first color. painter.fillPaint's color is overwritten
            // for each dot and is left at the last one.
            val color = if (index == selectedIndex) -0x77ff0100 else -0x77010000
            val point = points[index]
            val paint = painter.fillPaint
            paint.color = color
            canvas.drawCircle(point.x, point.y, painter.padding, paint)
            index++
        }
    }

    override fun getType(): Int = 6

    override fun hitTest(position: PointF, threshold: Float): Boolean {
        // Clears any vertex selection; only the segments are tested.
        selectedIndex = -1
        return isNearLine(position, threshold)
    }

    override fun getTouchedHandle(position: PointF, threshold: Float): Int {
        selectedIndex = -1

        var handle = 0
        val count = points.size
        // The first vertex in range wins, so overlapping vertices select the lower index. A vertex
        // match returns 8; otherwise a segment hit returns 3, else 0. With threshold 400, a vertex
        // 15 px away counts, because 225 < 400.
        for (index in 0 until count) {
            val point = points[index]
            val dx = point.x - position.x
            val dy = point.y - position.y
            // The threshold is compared with the squared distance.
            if (dy * dy + dx * dx < threshold) {
                selectedIndex = index
                handle = 8
                break
            }
        }

        if (selectedIndex == -1 && isNearLine(position, threshold)) {
            return 3
        }

        return handle
    }

    override fun resize(baseScale: Float, newContainerSize: IntSize) {
        // Pixel positions are rebuilt from the stored fractions: a vertex at 0.3 moves from 300 to
        // 360 when the width grows from 1000 to 1200. The stroke is then rescaled for the new
        // baseScale.
        var index = 0
        containerSize.set(newContainerSize)
        this.baseScale = baseScale

        val count = relPoints.size
        while (index < count) {
            val point = points[index]
            val relative = relPoints[index]
            point.set(
                relative.x * containerSize.width,
                relative.y * containerSize.height
            )
            index++
        }

        updatePath()
        updateStroke()
    }

    override fun onTouchEvent(event: MotionEvent, callback: TouchCallback): Boolean {
        val point = PointF(event.x, event.y)

        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                val start = getDragStartPoint()
                val offsetX = point.x - start.x
                val offsetY = point.y - start.y
                var nextX = offsetX
                var nextY = offsetY

                when (touchState) {
                    3 -> {
                        // The move is tried on a copy of the bounds. If the moved box would touch
                        // or cross an edge, the offset on that axis is cut so the box lands on the
                        // edge: bounds left 5 with offsetX -10 gives nextX -5, leaving left at 0.
                        val bounds = RectF(boundsRect())
                        bounds.offset(offsetX, offsetY)

                        if (bounds.left <= 0f) {
                            nextX = 0 - boundsRect().left
                        }
                        if (bounds.right >= containerSize.width) {
                            nextX = containerSize.width - boundsRect().right
                        }
                        if (bounds.top <= 0f) {
                            nextY = 0 - boundsRect().top
                        }
                        if (bounds.bottom >= containerSize.height) {
                            nextY = containerSize.height - boundsRect().bottom
                        }

                        // The path, bounds and points are shifted in place instead of through
                        // updatePath, since a pure translation leaves the arrow angles unchanged;
                        // relPoints are recomputed from the new pixels.
                        boundsRect().offset(nextX, nextY)
                        pathHolder.value.offset(nextX, nextY)

                        var index = 0
                        val count = relPoints.size
                        while (index < count) {
                            points[index].offset(nextX, nextY)
                            relPoints[index].set(
                                points[index].x / containerSize.width,
                                points[index].y / containerSize.height
                            )
                            index++
                        }

                        start.set(point.x, point.y)
                    }

                    8 -> {
                        val target = selectedIndex
                        // The index check covers selectedIndex being -1 or out of range, in which
                        // case only start is reset.
                        val selectedPoint = if (target in points.indices) points[target] else null
                        selectedPoint?.let {
                            it.offset(offsetX, offsetY)

                            // The vertex is clamped to the container before its fraction is
                            // stored, so that fraction stays between 0 and 1.
                            if (it.x < 0f) {
                                it.x = 0f
                            }
                            if (it.x > containerSize.width) {
                                it.x = containerSize.width.toFloat()
                            }
                            if (it.y < 0f) {
                                it.y = 0f
                            }
                            if (it.y > containerSize.height) {
                                it.y = containerSize.height.toFloat()
                            }

                            relPoints[selectedIndex].set(
                                it.x / containerSize.width,
                                it.y / containerSize.height
                            )
                            updatePath()
                        }

                        // start is reset after every move so the next event applies only its own
                        // delta.
                        start.set(point.x, point.y)
                    }

                    else -> Unit
                }
                return true
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_POINTER_DOWN -> {
                // Every release snaps the vertices through syncPoints. A vertex drag ends in
                // touchState 12 and anything else in 1, and all of these return false.
                if (touchState == 3) {
                    touchState = 1
                    syncPoints()
                    return false
                }

                if (touchState != 8) {
                    touchState = 1
                    syncPoints()
                } else {
                    touchState = 12
                    syncPoints()
                }

                return false
            }

            else -> return true
        }
    }

    fun drawArrow(canvas: Canvas, point: PointF, arrow: ShapePath) {
        // shapeType 0 returns at once. Types 1 and 2 are drawn unrotated and types 3 to 7 are
        // rotated by offset; any other type draws nothing after the translate.
        if (arrow.shapeType == 0) {
            return
        }

        canvas.save()
        canvas.translate(point.x, point.y)

        when (arrow.shapeType) {
            1, 2 -> canvas.drawPath(arrow.path, fillPaint)
            3, 4, 5, 6, 7 -> {
                canvas.rotate(arrow.offset)
                canvas.drawPath(arrow.path, fillPaint)
            }
        }

        canvas.restore()
    }

    fun boundsRect(): RectF = boundsHolder.value

    fun updatePath() {
        // Builds the path and the vertex bounding box in one pass. With no points only the reset
        // happens, and the bounds keep their old value.
        pathHolder.value.reset()

        val count = points.size
        if (count > 0) {
            val first = points[0]
            var minX = first.x
            var minY = first.y
            var maxX = first.x
            var maxY = first.y
            pathHolder.value.moveTo(first.x, first.y)

            for (index in 1 until count) {
                val point = points[index]
                pathHolder.value.lineTo(point.x, point.y)

                if (minX > point.x) {
                    minX = point.x
                }
                if (maxX < point.x) {
                    maxX = point.x
                }
                if (minY > point.y) {
                    minY = point.y
                }
                if (maxY < point.y) {
                    maxY = point.y
                }
            }

            boundsRect().set(minX, minY, maxX, maxY)

            // The start angle runs from the second vertex toward the first and the end angle from
            // the second-last toward the last, so both arrows face outward; points[1] requires at
            // least two vertices.
            var rotation = AngleUtils.angleBetween(points[1], points[0])
            startArrow.offset = rotation
            rotation = AngleUtils.angleBetween(points[count - 2], points[count - 1])
            endArrow.offset = rotation
        }
    }

    fun isNearLine(position: PointF, allowed: Float): Boolean {
        // Each consecutive pair is tested as a segment through LineHitTest; with fewer than two
        // points there are no segments and the result is false.
        val lastIndex = points.size - 1
        for (index in 0 until lastIndex) {
            val start = points[index]
            val end = points[index + 1]
            if (
                LineHitTest.hitsLine(
                    start.x,
                    start.y,
                    end.x,
                    end.y,
                    position.x,
                    position.y,
                    allowed
                )
            ) {
                return true
            }
        }
        return false
    }

    // Snaps the relative coordinates to a 0.005 grid and rebuilds the absolute points.
    fun syncPoints() {
        val gridSize = 0.005f
        var index = 0
        val count = relPoints.size

        // snapX and snapY are reset only when a vertex is selected, and are then filled from that
        // vertex's grid indices.
        if (selectedIndex != -1) {
            snapX = 0
            snapY = 0
        }

        while (index < count) {
            val relative = relPoints[index]
            // Each fraction becomes gridSize times the integer from z.y: if z.y yields 25 for
            // 0.1234 / 0.005 = 24.68, the fraction becomes 0.125.
            val roundedX = z.y(relative.x / gridSize)
            relative.x = gridSize * roundedX
            val roundedY = z.y(relative.y / gridSize)
            relative.y = gridSize * roundedY

            if (index == selectedIndex) {
                snapX = roundedX
                snapY = roundedY
            }

            // The pixel point is recomputed from the snapped fraction. updatePath runs after each
            // vertex, so the path, bounds and arrow angles follow the snapped positions.
            val point = points[index]
            point.x = containerSize.width * relative.x
            point.y = containerSize.height * relative.y
            updatePath()
            index++
        }
    }

    fun updateStroke() {
        // Width grows linearly with widthLevel and both terms scale with baseScale: baseScale 1000
        // and widthLevel 10 give 2 + 3 = 5. The dash effect and the arrow paths depend on this
        // width, so they are rebuilt here as well.
        strokeWidth = widthLevel * (baseScale * 2.0E-4f) + baseScale * 0.003f
        strokePaint.strokeWidth = strokeWidth
        strokePaint.pathEffect = DashEffectFactory.createPathEffect(dashStyle, strokeWidth)
        startArrow.buildPath(strokeWidth)
        endArrow.buildPath(strokeWidth)
    }
}
