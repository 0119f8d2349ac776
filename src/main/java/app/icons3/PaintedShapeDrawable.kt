/*
 * Base for icon drawables that draw inside the largest centered square of their bounds. On each
 * bounds change, onBoundsChange derives that square's side, offset and center, then calls the
 * subclass's buildPaths. draw moves into the square, rotates and scales about its center, and
 * hands off to drawContent. The paints are created once in the constructor from getPaintTypes, so
 * a subclass's drawing code may only use the paint types it lists.
 */
package app.icons3

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

/**
 * Which paints a [PaintedShapeDrawable] creates.
 */
enum class IconStyle { FILL, STROKE }

/**
 * Handles paint lifecycle, size tracking, and bounds notifications for custom shapes.
 */
abstract class PaintedShapeDrawable(fillColor: Int) : Drawable() {
    /**
     * Rotation in degrees and a uniform scale, both applied about the square's center on every
     * draw.
     */
    var rotation3 = 0
    var scale2 = 1f
    /**
     * Reads and writes go straight through to scale2.
     */
    var scale by ::scale2
    protected var width = 0
    protected var height2 = 0
    protected val height get() = height2

    protected var translateX = 0f
    protected var translateY = 0f
    protected var size2 = 0f
    protected var centerX3 = 0f
    protected var centerY4 = 0f

    private var fillPaint0: Paint? = null
    private var strokePaint0: Paint? = null
    protected var fillPaint2: Paint get() = fillPaint0!!; set(p) { fillPaint0 = p }
    protected var strokePaint2: Paint get() = strokePaint0!!; set(p) { strokePaint0 = p }

    // Names the subclasses also use for the same fields.
    protected val size get() = size2
    protected val centerX get() = centerX3
    protected val centerY get() = centerY4
    protected val fillPaint get() = fillPaint2
    protected val strokePaint get() = strokePaint2

    init {
        // This runs in the superclass constructor before any subclass property is initialized, so
        // overrides of getPaintTypes and computeBounds must not depend on subclass state. Type
        // values other than 1 and 2 are ignored.
        getPaintTypes().forEach { paintType ->
            when (paintType) {
                1 -> {
                    fillPaint2 = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                        style = Paint.Style.FILL
                    }
                    fillPaint2!!.color = fillColor
                }
                2 -> {
                    strokePaint2 = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                        style = Paint.Style.STROKE
                    }
                    strokePaint2!!.color = fillColor
                }
            }
        }
        computeBounds()
    }

    /**
     * Type 1 is the fill paint, 2 the stroke paint. A subclass that lists fewer types leaves the
     * other paint null, and any use of that paint then throws.
     */
    protected open fun getPaintTypes(): IntArray = intArrayOf(1, 2)

    protected open fun computeBounds() {}

    protected abstract fun drawContent(canvas: Canvas)

    protected abstract fun buildPaths()

    /**
     * Because paintStyle is fixed to STROKE, this reports only whether the stroke paint is null.
     */
    fun isStrokePaintMissing(): Boolean {
        val paintStyle = IconStyle.STROKE
        return when (paintStyle) {
            IconStyle.FILL -> fillPaint0 == null
            IconStyle.STROKE -> strokePaint0 == null
        }
    }

    override fun draw(canvas: Canvas) {
        canvas.save()
        canvas.translate(translateX, translateY)
        // Rotation and scaling come after the translation, so their pivot is given in square-local
        // coordinates.
        canvas.rotate(rotation3.toFloat(), centerX3, centerY4)
        canvas.scale(scale2, scale2, centerX3, centerY4)
        drawContent(canvas)
        canvas.restore()
    }

    /**
     * After clearing, a subclass whose drawContent uses that paint throws on the next draw.
     */
    fun clearPaint(paintStyle: Int) {
        when (paintStyle) {
            1 -> fillPaint0 = null
            2 -> strokePaint0 = null
        }
    }

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    override fun getOpacity(): Int = PixelFormat.TRANSPARENT

    override fun onBoundsChange(bounds: Rect) {
        width = bounds.width()
        height2 = bounds.height()
        // Example: bounds of 200 by 100 give size 100, translateX 50, translateY 0 and a center of
        // (50, 50) within the square.
        val minSize = minOf(width, height2).toFloat()
        size2 = minSize
        translateX = (width.toFloat() - size2) / 2f
        translateY = (height2.toFloat() - size2) / 2f
        centerX3 = size2 / 2f
        centerY4 = size2 / 2f
        // buildPaths runs on every bounds change, before the superclass is notified, and
        // drawContent relies on the values it computes.
        buildPaths()
        super.onBoundsChange(bounds)
    }
}
