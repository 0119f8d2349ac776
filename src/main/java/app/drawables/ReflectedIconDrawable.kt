/*
 * Paints a small three-shape figure on a dark gray square, scaled to 80% and clipped to a central
 * window, with an upside-down reflection below it that fades behind a dark gray gradient.
 * buildPaths must run before drawContent, since it creates the gradient in mShadow and sets
 * shadowOffset. drawContent draws the figure twice through drawFigure, once shifted up and once
 * mirrored, and restores the canvas after each copy.
 */
package app.drawables

import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import app.icons3.PaintedShapeDrawable
import colors.PaintUtils

class ReflectedIconDrawable() : PaintedShapeDrawable(-1) {

    private val outerRect = RectF()
    private val middleRect = RectF()
    private val innerRect = RectF()
    private val bodyPath = Path()
    private val highlightPath = Path()
    /**
     * Calling drawContent before the first buildPaths throws UninitializedPropertyAccessException.
     */
    private lateinit var mShadow: LinearGradient
    private var shadowOffset = 0f
    private val boundsRect = RectF()
    private val clipBounds = RectF()

    override fun getPaintTypes(): IntArray = intArrayOf(1)

    private fun drawFigure(canvas: Canvas) {
        PaintUtils.setColor(fillPaint!!, 0xff46659eL)
        canvas.drawRect(innerRect, fillPaint!!)
        PaintUtils.setColor(fillPaint!!, 0xff64af0fL)
        canvas.drawPath(bodyPath, fillPaint!!)
        PaintUtils.setColor(fillPaint!!, 0xffffd000L)
        canvas.drawPath(highlightPath, fillPaint!!)
    }

    override fun drawContent(canvas: Canvas) {
        PaintUtils.setColor(fillPaint!!, 0xff333333L)
        canvas.drawRect(boundsRect, fillPaint!!)
        canvas.save()
        canvas.clipRect(clipBounds)
        // The 0.8 scale about the square's center shrinks both copies of the figure, while the
        // clip set just before stays in unscaled coordinates.
        canvas.scale(0.8f, 0.8f, boundsRect.centerX(), boundsRect.centerY())
        canvas.save()
        canvas.translate(0f, -shadowOffset)
        drawFigure(canvas)
        canvas.restore()
        canvas.save()
        // Mirrored copy below the figure, faded out by the shadow gradient
        canvas.scale(1f, -1f, boundsRect.centerX(), boundsRect.centerY())
        // After the flip this shift puts the reflection directly under the figure: at size 100 the
        // panel spans 20.5..79.5 and the offset is 16, so the figure's bottom and the reflection's
        // top both land at 63.5, which becomes 60.8 after the 0.8 scale.
        canvas.translate(0f, -(innerRect.height() - shadowOffset))
        drawFigure(canvas)
        // The overlay is drawn in mirrored coordinates, so its opaque end covers the reflection's
        // far side and its faint end touches the figure; the shader is cleared afterwards because
        // fillPaint is reused for later plain fills.
        fillPaint!!.shader = mShadow
        canvas.drawRect(innerRect, fillPaint!!)
        fillPaint!!.shader = null
        canvas.restore()
        canvas.restore()
    }

    override fun buildPaths() {
        boundsRect.set(size * 0.08f, size * 0.08f, size * 0.92f, size * 0.92f)
        val clipWidth = boundsRect.width() * 0.8f * 0.5f
        // The window is 80% of the square wide and 88% high; at size 100 it spans y 13.04..86.96,
        // cutting the reflection off about 26 pixels below the figure.
        val clipHeight = boundsRect.height() * 0.8f * 0.55f
        clipBounds.set(boundsRect.centerX() - clipWidth, boundsRect.centerY() - clipHeight,
            boundsRect.centerX() + clipWidth, boundsRect.centerY() + clipHeight)
        outerRect.set(size * 0.08f, size * 0.175f, size * 0.92f, size * 0.825f)
        middleRect.set(size * 0.1f, size * 0.195f, size * 0.94f, size * 0.845f)
        innerRect.set(size * 0.11f, size * 0.205f, size * 0.89f, size * 0.795f)
        bodyPath.reset()
        bodyPath.moveTo(size * 0.2f, size * 0.725f)
        bodyPath.lineTo(size * 0.39f, size * 0.34f)
        bodyPath.lineTo(size * 0.58f, size * 0.665f)
        bodyPath.lineTo(size * 0.605f, size * 0.66f)
        bodyPath.lineTo(size * 0.555f, size * 0.585f)
        bodyPath.lineTo(size * 0.64f, size * 0.465f)
        bodyPath.lineTo(size * 0.8f, size * 0.725f)
        bodyPath.close()
        highlightPath.reset()
        highlightPath.addCircle(size * 0.68f, size * 0.33f, size * 0.05f, Path.Direction.CCW)
        // The gradient stays fully opaque over the first 30% of the panel's height, then fades to
        // alpha 0x33 at its bottom edge.
        val shadowFactor = 0.3f
        mShadow = LinearGradient(
            innerRect.left, innerRect.top,
            innerRect.left, innerRect.bottom,
            intArrayOf(
                0xff333333.toInt(),
                0xff333333.toInt(),
                0x33333333
            ),
            floatArrayOf(
                0f,
                shadowFactor,
                1.0f
            ),
            Shader.TileMode.CLAMP
        )
        shadowOffset = size * 0.16f
    }
}
