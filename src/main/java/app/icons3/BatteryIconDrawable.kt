/*
 * Paints a fixed multi-layer picture whose every coordinate is a fraction of size2. buildPaths
 * computes all geometry into reused Path, RectF and PointF fields, plus a vertical gradient and
 * the radii. drawContent then paints those shapes back to front with the single fillPaint2,
 * switching its color, shader and shadow layer for each layer. buildPaths must run before
 * drawContent; otherwise the shapes are empty and the gradient is null. Because later draws cover
 * earlier ones, changing the order of the draw calls changes what stays visible.
 */
package app.icons3

import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Shader

class BatteryIconDrawable : PaintedShapeDrawable(-1) {

    /**
     * Only one entry is returned, so only one paint style is requested from the parent's setup.
     */
    override fun getPaintTypes(): IntArray = intArrayOf(1)

    private val gradientStartColor = 0xFFF2F2F2.toInt()
    private val gradientEndColor = 0xFFFAFAFA.toInt()

    private var gradient: LinearGradient? = null
    private val gradientDrawPath by lazy { Path() }

    private var cornerRadius = 0f
    private var x = 0f
    private var y = 0f
    private var centerRadius = 0f
    private var shadowRadius = 0f
    private var knobRadius = 0f
    private var ringRadius = 0f
    private var pinRadius = 0f
    private var highlightShadow = 0f
    private var highlightRadius = 0f
    private var highlightInnerRadius = 0f

    private val outlinePath = Path()
    private val lowerBand by lazy { RectF() }
    private val middleBand by lazy { RectF() }
    private val topBand by lazy { RectF() }
    private val topInnerBand by lazy { RectF() }
    private val topPath = Path()
    private val centerPoint = PointF()
    private val baseRect by lazy { RectF() }
    private val trianglePath = Path()
    private val detailPath by lazy { Path() }
    private val highlightPoint = PointF()
    private val circleBounds by lazy { RectF() }
    private val centerBar by lazy { RectF() }
    private val thinBar by lazy { RectF() }
    private val thirdBar by lazy { RectF() }
    private val slimBar by lazy { RectF() }
    private val midBar by lazy { RectF() }

    override fun drawContent(canvas: Canvas) {
        // The shader is set only for the background fill and cleared right after it, so every
        // later layer draws with a solid color.
        fillPaint2.shader = gradient
        canvas.drawPath(gradientDrawPath, fillPaint2)
        fillPaint2.shader = null

        fillPaint2.color = 0xFF23283C.toInt()
        canvas.drawPath(getOutlinePath(), fillPaint2)

        fillPaint2.color = 0xFFDDDDDD.toInt()
        canvas.drawRect(middleBand, fillPaint2)

        fillPaint2.color = 0xFF000000.toInt()
        canvas.drawRect(baseRect, fillPaint2)

        fillPaint2.color = 0xFFFFFFFF.toInt()
        canvas.drawPath(getTrianglePath(), fillPaint2)

        fillPaint2.color = 0xFFFFFFFF.toInt()
        canvas.drawCircle(getCenterPoint().x, getCenterPoint().y, centerRadius, fillPaint2)
        canvas.drawRect(centerBar, fillPaint2)

        fillPaint2.color = 0xFF0030B2.toInt()
        canvas.drawRect(midBar, fillPaint2)

        fillPaint2.color = 0xFF23B740.toInt()
        canvas.drawRect(thirdBar, fillPaint2)

        fillPaint2.color = 0xFFFFC01C.toInt()
        canvas.drawRect(slimBar, fillPaint2)

        fillPaint2.color = 0xFFE01C1A.toInt()
        canvas.drawRect(thinBar, fillPaint2)

        fillPaint2.color = 0xFF1E1E28.toInt()
        canvas.drawRect(lowerBand, fillPaint2)

        fillPaint2.color = 0xFFBBBBBB.toInt()
        // The shadow blur and its downward offset both equal 0.01·size2; with size2 = 100 that is
        // 1 pixel each. The layer is cleared next so the inner circles draw without a shadow.
        fillPaint2.setShadowLayer(x, 0f, y, 0xFF555555.toInt())
        canvas.drawCircle(getCenterPoint().x, getCenterPoint().y, shadowRadius, fillPaint2)

        fillPaint2.setShadowLayer(0f, 0f, 0f, 0)
        fillPaint2.color = 0xFF555555.toInt()
        canvas.drawCircle(getCenterPoint().x, getCenterPoint().y, knobRadius, fillPaint2)

        fillPaint2.color = 0xFF222222.toInt()
        canvas.drawCircle(getCenterPoint().x, getCenterPoint().y, ringRadius, fillPaint2)

        fillPaint2.color = 0xFF000000.toInt()
        canvas.drawCircle(getCenterPoint().x, getCenterPoint().y, pinRadius, fillPaint2)

        fillPaint2.color = 0x55000000
        // The translucent arc starts at 160° and sweeps 190° counterclockwise around the knob
        // circle, since circleBounds matches knobRadius.
        canvas.drawArc(circleBounds, 160f, -190f, false, fillPaint2)

        fillPaint2.color = 0xFFFFFFFF.toInt()
        canvas.drawPath(detailPath, fillPaint2)

        fillPaint2.color = 0xFF333333.toInt()
        canvas.drawRect(topBand, fillPaint2)

        fillPaint2.color = 0xFF000000.toInt()
        canvas.drawPath(getTopPath(), fillPaint2)

        fillPaint2.color = 0xFF666666.toInt()
        canvas.drawRect(topInnerBand, fillPaint2)

        fillPaint2.color = 0xFFFFFFFF.toInt()
        // A zero offset makes the shadow a glow of radius highlightShadow on every side of the
        // highlight circle.
        fillPaint2.setShadowLayer(highlightShadow, 0f, 0f, 0xAAAAAAAA.toInt())
        canvas.drawCircle(getHighlightPoint().x, getHighlightPoint().y, highlightRadius, fillPaint2)

        fillPaint2.setShadowLayer(0f, 0f, 0f, 0)
        fillPaint2.color = 0xFFB44650.toInt()
        canvas.drawCircle(getHighlightPoint().x, getHighlightPoint().y, highlightInnerRadius, fillPaint2)
    }

    override fun buildPaths() {
        // cornerRadius first rounds the background rectangle and is reassigned below for the
        // outline. With size2 = 57, the radius is 10 and the rectangle is 57 by 39.9.
        cornerRadius = 10f * size2 / 57

        gradientDrawPath.apply {
            reset()
            addRoundRect(RectF(0f, 0f, size2, 0.7f * size2), cornerRadius, cornerRadius, Path.Direction.CW)
        }
        // The gradient runs downward from y 0 to 0.45·size2; CLAMP keeps the end color below that
        // point.
        gradient = LinearGradient(0f, 0f, 0f, size2 * 0.45f, gradientStartColor, gradientEndColor, Shader.TileMode.CLAMP)

        cornerRadius = size2 * 0.17f

        // With size2 = 100, the outline runs straight from (0,55) to (100,55), down to y 83, then
        // through a quarter arc in the square 66..100, and mirrors this on the left.
        getOutlinePath().apply {
            reset()

            moveTo(0f, size2 * 0.55f)
            lineTo(size2, size2 * 0.55f)
            lineTo(size2, size2 - cornerRadius)
            arcTo(RectF(size2 - cornerRadius * 2, size2 - cornerRadius * 2, size2, size2), 0f, 90f)
            lineTo(cornerRadius, size2)
            arcTo(RectF(0f, size2 - cornerRadius * 2, cornerRadius * 2, size2), 90f, 90f)
            close()
        }

        // The middle band (0.53..0.73) and the lower band (0.73..0.78) meet at 0.73·size2 with no
        // gap.
        lowerBand.set(0f, size2 * 0.73f, size2, size2 * 0.78f)
        middleBand.set(0f, size2 * 0.53f, size2, size2 * 0.73f)
        topBand.set(size2 * 0.76f, size2 * 0.1f, size2 * 0.9f, size2 * 0.24f)
        topInnerBand.set(size2 * 0.78f, size2 * 0.12f, size2 * 0.88f, size2 * 0.22f)

        // This trapezoid fills the strip between topBand's top edge and topInnerBand's top edge,
        // narrowing by 0.02·size2 on each side.
        getTopPath().apply {
            reset()
            moveTo(size2 * 0.76f, size2 * 0.1f)
            lineTo(size2 * 0.9f, size2 * 0.1f)
            lineTo(size2 * 0.88f, size2 * 0.12f)
            lineTo(size2 * 0.78f, size2 * 0.12f)
            close()
        }

        getCenterPoint().set(centerX3, size2 * 0.37f)

        x = size2 * 0.01f
        y = x

        // The radii shrink from 0.24 to 0.03 of size2 and are drawn largest first, so the circles
        // nest around the same centre.
        centerRadius = size2 * 0.24f
        shadowRadius = size2 * 0.21f
        knobRadius = size2 * 0.17f
        ringRadius = size2 * 0.13f
        pinRadius = size2 * 0.03f

        circleBounds.set(
            getCenterPoint().x - knobRadius,
            getCenterPoint().y - knobRadius,
            getCenterPoint().x + knobRadius,
            getCenterPoint().y + knobRadius
        )

        baseRect.set(size2 * 0.15f, size2 * 0.85f, size2 * 0.85f, size2 * 0.89f)

        // The trapezoid spans 0.17..0.83 at its top and widens to 0.1..0.9 at its bottom, reaching
        // just past baseRect's bottom at 0.89.
        getTrianglePath().apply {
            reset()
            moveTo(size2 * 0.17f, size2 * 0.87f)
            lineTo(size2 * 0.83f, size2 * 0.87f)
            lineTo(size2 * 0.9f, size2 * 0.9f)
            lineTo(size2 * 0.1f, size2 * 0.9f)
            close()
        }

        // Both circles sit up and to the left of the centre point, at offsets of 0.10 and 0.045 of
        // size2.
        detailPath.apply {
            reset()
            addCircle(
                getCenterPoint().x - size2 * 0.10f,
                getCenterPoint().y - size2 * 0.10f,
                size2 * 0.045f,
                Path.Direction.CW
            )
            addCircle(
                getCenterPoint().x - size2 * 0.045f,
                getCenterPoint().y - size2 * 0.045f,
                size2 * 0.013f,
                Path.Direction.CW
            )
        }

        getHighlightPoint().set(size2 * 0.15f, size2 * 0.22f)

        highlightRadius = size2 * 0.04f
        highlightInnerRadius = size2 * 0.03f
        highlightShadow = size2 * 0.015f

        // The four coloured bars share top 0.37, bottom 0.73 and left 0.42, with right edges at
        // 0.58, 0.54, 0.50 and 0.46. Drawn widest first, each leaves a visible 0.04·size2 stripe.
        // The white centreBar shows only 0.02·size2 at its left and right edges.
        centerBar.set(size2 * 0.40f, size2 * 0.37f, size2 * 0.60f, size2 * 0.73f)
        thinBar.set(size2 * 0.42f, size2 * 0.37f, size2 * 0.46f, size2 * 0.73f)
        slimBar.set(size2 * 0.42f, size2 * 0.37f, size2 * 0.50f, size2 * 0.73f)
        thirdBar.set(size2 * 0.42f, size2 * 0.37f, size2 * 0.54f, size2 * 0.73f)
        midBar.set(size2 * 0.42f, size2 * 0.37f, size2 * 0.58f, size2 * 0.73f)
    }

    /**
     * These accessors return the same instances, so buildPaths mutates them in place and
     * drawContent reads the result.
     */
    private fun getOutlinePath(): Path = outlinePath

    private fun getHighlightPoint(): PointF = highlightPoint

    private fun getCenterPoint(): PointF = centerPoint

    private fun getTrianglePath(): Path = trianglePath

    private fun getTopPath(): Path = topPath
}
