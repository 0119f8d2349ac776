package app.icons

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import colors.setColorLong
import kotlin.math.min
import styles.IconStyle

/**
 * Base class for the custom icon drawables.
 *
 * Draws its content in a square centred in the bounds, with configurable
 * rotation and scale, holds a lazily created RectF, and gives subclass hooks
 * for painting, path building, and bounds computation.
 */
abstract class BaseIconDrawable : Drawable() {
    var width = 0
    var height = 0
    var size = 0f
    var centerX = 0f
    var centerY = 0f

    var rotation = 0
    private var offsetX = 0f
    private var offsetY = 0f
    var scale = 1f

    val rectPool = lazy { RectF() }
    private var strokePaint0: Paint? = null
    private var fillPaint0: Paint? = null
    var strokePaint: Paint get() = strokePaint0!!; set(p) { strokePaint0 = p }
    var fillPaint: Paint get() = fillPaint0!!; set(p) { fillPaint0 = p }

    // Names the subclasses also use for the size and the rect.
    val sizePx get() = size
    val sz get() = size
    val rectF get() = obtainRect()
    val boundsRect get() = obtainRect()
    val tempRect get() = obtainRect()

    init {
        // Only paint types whose IconStyle.ordinal is 0 or 1 create a paint. Any other type
        // creates nothing, so that paint stays null and later uses of it throw.
        getPaintTypes().forEach { type ->
            when (IconStyle.ordinal(type)) {
                0 -> {
                    fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
                    fillPaint!!.setColorLong(0xFFFFFFFF)
                }
                1 -> {
                    strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
                    strokePaint!!.setColorLong(0xFFFFFFFF)
                }
            }
        }
        // This runs from the base init, before subclass property initializers, so setupPaint may
        // touch only the paints.
        setupPaint()
    }

    open fun getPaintTypes(): IntArray = intArrayOf(1, 2)

    fun obtainRect(): RectF = rectPool.value

    abstract fun buildPaths()
    abstract fun computeBounds()
    abstract fun drawContent(canvas: Canvas)
    abstract fun setupPaint()

    /**
     * The square is first moved into the bounds, then rotated and scaled about its own centre.
     * save and restore keep this transform off the caller's canvas.
     */
    final override fun draw(canvas: Canvas) {
        canvas.run {
            save()
            translate(offsetX, offsetY)
            rotate(rotation.toFloat(), centerX, centerY)
            scale(scale, scale, centerX, centerY)
            drawContent(this)
            restore()
        }
    }

    final override fun setAlpha(alpha: Int) {}
    final override fun setColorFilter(colorFilter: ColorFilter?) {}
    final override fun getOpacity(): Int = PixelFormat.TRANSPARENT

    /**
     * Example: bounds 200×100 give size 100, offsetX 50, offsetY 0 and centre (50, 50). Paths are
     * rebuilt before bounds are computed.
     */
    public final override fun onBoundsChange(bounds: Rect) {
        width = bounds.width()
        height = bounds.height()
        size = min(width, height) * 1f
        offsetX = (width - size) * 0.5f
        offsetY = (height - size) * 0.5f
        centerX = size * 0.5f
        centerY = size * 0.5f
        buildPaths()
        computeBounds()
        super.onBoundsChange(bounds)
    }

    fun clearPaints() {
        // Paint type 2 is the stroke paint
        when (IconStyle.ordinal(2)) {
            0 -> fillPaint0 = null
            1 -> strokePaint0 = null
        }
    }
}
