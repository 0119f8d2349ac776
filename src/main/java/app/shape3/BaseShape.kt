/*
 * Holds a shape item's placement and geometry and tests touches against it. Construction runs
 * applyDimensions, setPathOrder and setupTargets in that order, so bodySize is set before the path
 * lists are filled; a subclass builds the path itself with rebuildPath. containsPoint works
 * through toLocal, which turns a screen point into the item's unrotated frame before comparing it
 * with the body rectangle.
 */
package app.shape3

import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import app.drawing.shape.Shape
import app.mirror.ui.FloatSize
import app.mirror.ui.IntSize
import kotlin.math.sqrt

/**
 * Shape item traced in shape units around the origin. Like IconShape, it takes the container
 * size, the base scale in pixels, the reference size (sizeUnit) and the centre as a fraction of
 * the container; getRatio() * scale turns shape units into pixels around center.
 */
abstract class BaseShape(
    containerSize: IntSize,
    baseScale: Float,
    referenceSize: Float,
    center: PointF
) {
    val sizeUnit: Float = referenceSize
    /**
     * Pixels per shape unit; for example, baseScale 300 over referenceSize 100 gives 3.
     */
    private val ratio: Float = baseScale / referenceSize
    /**
     * The fractions become pixels: (0.5, 0.5) in a 1080 x 1920 container gives (540, 960).
     */
    val center = PointF(center.x * containerSize.width, center.y * containerSize.height)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mPath = Path()
    val mPathIndexList = ArrayList<Int>()
    val targets = ArrayList<Int>()
    internal val bodySize = FloatSize()
    internal val headSize = FloatSize()
    var scale = 1f
    var rotation = 0f
    var flipHorizontal = false
    var flipVertical = false
    var smooth = false
    var mode = 0
    private var level = 0

    init {
        // Subclass overrides run here before the subclass's own initializers; they may use only
        // the fields above.
        applyDimensions()
        setPathOrder()
        setupTargets()
    }

    abstract fun getShapeRatio(): Float

    abstract fun setPathOrder()

    abstract fun applyDimensions()

    abstract fun rebuildPath()

    open fun setupTargets() {}

    open val isRotatable: Boolean
        get() = true

    open fun isDashed() = false

    /** Sets a new item's style (its fill and outline) for this body; most bodies keep the defaults. */
    open fun initStyle(style: Shape) {}

    fun path(): Path = mPath

    fun getRatio(): Float = ratio

    fun setLevel(level: Int) {
        this.level = level
    }

    /**
     * The point relative to center, with the rotation undone, in pixels.
     */
    fun toLocal(point: PointF): PointF {
        val pts = floatArrayOf(point.x - center.x, point.y - center.y)
        // Bodies that are not rotatable skip the turn, so their rotation is ignored for hits.
        if (isRotatable) {
            val matrix = Matrix()
            matrix.setRotate(-rotation)
            matrix.mapPoints(pts)
        }
        return PointF(pts[0], pts[1])
    }

    /**
     * Hits the body rectangle, scaled to pixels and centred on the origin, widened by the square
     * root of touchSlop (a squared distance, like LineHitTest's allowance).
     */
    open fun containsPoint(point0: PointF, touchSlop: Float): Boolean {
        val point = toLocal(point0)
        val factor = getRatio() * scale
        // For example, a 30 x 30 body with ratio 3 and scale 2 becomes 180 x 180, then is offset
        // to (-90, -90)-(90, 90).
        val rect = RectF(0f, 0f, bodySize.width * factor, bodySize.height * factor)
        rect.offset(rect.width() * -0.5f, rect.height() * -0.5f)
        // For example, a touchSlop of 100 widens each side by 10 pixels.
        val slop = sqrt(touchSlop)
        rect.inset(-slop, -slop)
        return rect.contains(point.x, point.y)
    }
}
