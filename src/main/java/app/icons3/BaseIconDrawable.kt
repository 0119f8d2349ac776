/*
 * Draws an icon centred in its bounds, for subclasses that supply the actual shapes. On each
 * bounds change, onBoundsChange records the width and height, takes the shorter side as size and
 * the midpoint as cx/cy, and then calls onSizeChanged. draw scales the canvas by circleScale
 * around that centre and hands the canvas to drawIcon. Paints are built once in init from the
 * style codes that getPaintTypes returns, and updatePaths runs right after. Reading fillPaint or
 * strokePaint when its style was never listed throws a NullPointerException through the !! getter.
 */
package app.icons3

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import styles.IconStyle

abstract class BaseIconDrawable(color: Int) : Drawable() {

    var viewWidth = 0
    var viewHeight = 0

    var cx = 0f
    var cy = 0f

    var size = 0f

    var circleScale = 1f

    private var fillPaint0: Paint? = null
    private var strokePaint0: Paint? = null
    /**
     * The setter can replace a paint at any time, but the getter throws until a value has been
     * assigned, either by init or by a subclass.
     */
    var fillPaint: Paint get() = fillPaint0!!; set(p) { fillPaint0 = p }
    var strokePaint: Paint get() = strokePaint0!!; set(p) { strokePaint0 = p }

    protected open fun getPaintTypes(): IntArray = intArrayOf(1, 2)

    /**
     * getPaintTypes and updatePaths are open calls made from the constructor, so an override runs
     * before the subclass's own fields are initialised. A paint stays null if its style is not
     * listed.
     */
    init {
        // Style ordinal 0 creates the fill paint, ordinal 1 the stroke paint
        for (iconStyle in getPaintTypes()) when (IconStyle.ordinal(iconStyle)) {
            0 -> fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.FILL
                setColor(color)
            }
            1 -> strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.STROKE
                setColor(color)
            }
        }

        updatePaths()
    }

    final override fun draw(canvas: Canvas) {
        canvas.apply {
            save()
            rotate(0f, cx, cy)

            // This inner save/restore pair keeps the circleScale scaling out of the outer canvas
            // state, so drawIcon's transforms end when it returns.
            save()
            scale(circleScale, circleScale, cx, cy)
            drawIcon(canvas)
            restore()

            restore()
        }
    }

    protected open fun updatePaths() {

    }

    protected abstract fun drawIcon(canvas: Canvas): Unit

    protected abstract fun onSizeChanged(): Unit

    final override fun setAlpha(alpha: Int) {

    }

    final override fun getOpacity() = PixelFormat.TRANSPARENT

    final override fun setColorFilter(colorFilter: ColorFilter?) {

    }

    final override fun onBoundsChange(bounds: Rect) {
        viewWidth = bounds.width()
        viewHeight = bounds.height()

        // For example, bounds of 100×60 give size 60, cx 50 and cy 30, which keeps the icon square
        // and centred in the wider side.
        size = minOf(viewWidth, viewHeight) * 1f

        cx = viewWidth * 0.5f
        cy = viewHeight * 0.5f

        // The fields are assigned before onSizeChanged runs, so the override reads the new size
        // and centre.
        onSizeChanged()
        super.onBoundsChange(bounds)
    }

}
