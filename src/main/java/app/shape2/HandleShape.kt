/*
 * Defines a filled five-point tab, built from a rectangular band with a pointed tip, that the user
 * can drag sideways and up or down. Each of the start, end, far, near and center points is stored
 * twice: as a fraction of the container in the *Ratio fields, and as pixels in the lazily created
 * PointF boxes. updateLayout turns fractions into pixels, and the move methods change pixels and
 * write the fractions back, so a later resize keeps the same proportions. Every change ends in
 * rebuildPath, which draw fills. The hit and draw helpers for the start and far handles place
 * those handles at the middle of the band's top and bottom edges.
 */
package app.shape2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import app.drawing.shape.StyledItem
import app.mirror.ui.HandlePainter

abstract class HandleShape : StyledItem()
{
    var smallGapY = 0f
    var topGapY = 0f
    var heightBand = 0f

    var minGapX = 0f
    var maxGapX = 0f
    var smallGapX = 0f
    var midGapX = 0f

    /**
     * Pixel positions, set by updateLayout from the matching ratio and then changed in place by
     * the move methods.
     */
    val startBox = lazy { PointF() }
    val endBox = lazy { PointF() }
    val farBox = lazy { PointF() }
    val nearBox = lazy { PointF() }
    val centerBox = lazy { PointF() }

    // ratios
    val startRatio = PointF()
    val endRatio = PointF()
    val farRatio = PointF()
    val nearRatio = PointF()
    val centerRatio = PointF()
    val pathBox = lazy { Path() }
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    /**
     * The subclass's onLayersChanged sets the starting fractions here; pixels stay at zero until
     * updateLayout runs.
     */
    init
    {
        onLayersChanged()
    }

    fun centerPoint() = this.centerBox.value
    fun nearPoint() = this.nearBox.value
    fun startPoint() = this.startBox.value
    fun path() = this.pathBox.value
    fun farPoint() = this.farBox.value
    fun endPoint() = this.endBox.value

    /**
     * Compares squared distances with a strict less-than, so the third argument must already be a
     * squared radius.
     */
    fun isWithinRadius(targetPt: PointF, testPt: PointF, maxRadiusSqr: Float): Boolean
    {
        val dx = testPt.x - targetPt.x
        val dy = testPt.y - targetPt.y

        return dx * dx + dy * dy < maxRadiusSqr
    }

    /**
     * maxRadius goes straight through as the squared limit. Near (0,100) and far (45,100) put the
     * handle at (22.5,100).
     */
    fun hitFarHandle(test: PointF, maxRadius: Float): Boolean
    {
        val nearFar = PointF((nearPoint().x + farPoint().x) * .5f, nearPoint().y)

        return isWithinRadius(nearFar, test, maxRadius)
    }

    /**
     * The anchor is the edge point on the far side from the tip. With width 1000 and start.x 0,
     * center.x 500 lies to the right, so the anchor is start with dir +1, giving limits 300 and
     * 1000. A dx of +600 gives 1100, clamped to 1000, so center, end and far each shift by 500.
     */
    fun moveCenterX(dx: Float)
    {
        val end = if (centerPoint().x < startPoint().x)
        {
            endPoint()
        }
        else
        {
            startPoint()
        }
        val dir = if (centerPoint().x < startPoint().x)
        {-1f}
        else
        {1f}
        val min = end.x + dir * minGapX
        val max = end.x + dir * maxGapX
        // min and max swap when dir is -1, so the smaller one is chosen before clamping.
        val newX = (centerPoint().x + dx).coerceAtLeast(if (min < max) min else max).coerceAtMost(if (min > max) min else max)
        if (centerPoint().x != newX)
        {
            val dxC = newX - centerPoint().x
            // Only the tip side's edge points move with the center, so the body widens or narrows
            // while the anchor side stays fixed.
            if (centerPoint().x < startPoint().x)
            {
                startPoint().x += dxC
                nearPoint().x += dxC
                startRatio.x = startPoint().x / containerSize.width
                nearRatio.x = nearPoint().x / containerSize.width
            }
            else
            {
                endPoint().x += dxC
                farPoint().x += dxC
                endRatio.x = endPoint().x / containerSize.width
                farRatio.x = farPoint().x / containerSize.width
            }

            centerPoint().x = newX
            centerRatio.x = centerPoint().x / containerSize.width
            rebuildPath()
        }
    }

    fun moveHandleY(dy: Float)
    {
        // h is the band height and stays the same through the move.
        val h = nearPoint().y - startPoint().y
        // keep the whole band inside the container
        val newBottom = ((startPoint().y + dy).coerceAtLeast(0f) + h).coerceAtMost(containerSize.height.toFloat())
        val newY = newBottom - h

        if (newY != startPoint().y)
        {
            startPoint().y = newY
            endPoint().y = newY
            farPoint().y = newBottom
            nearPoint().y = newBottom
            // After any vertical move the center sits exactly halfway down the band, whatever its
            // starting ratio was.
            centerPoint().y = (startPoint().y + nearPoint().y) * .5f
            startRatio.y = startPoint().y / containerSize.height

            endRatio.y = endPoint().y / containerSize.height
            farRatio.y = farPoint().y / containerSize.height
            nearRatio.y = nearPoint().y / containerSize.height
            centerRatio.y = centerPoint().y / containerSize.height

            rebuildPath()
        }
    }

    fun rebuildPath()
    {
        path().reset()

        // The vertex order puts the center between near and start, or between end and far, so the
        // outline never crosses itself.
        if (centerPoint().x < startPoint().x)
        {
            // stick out left
            path().moveTo(centerPoint().x, centerPoint().y)
            path().lineTo(startPoint().x, startPoint().y)
            path().lineTo(endPoint().x, endPoint().y)
            path().lineTo(farPoint().x, farPoint().y)
            path().lineTo(nearPoint().x, nearPoint().y)
            path().close()
        }
        else
        {
            // stick out right
            path().moveTo(startPoint().x, startPoint().y)
            path().lineTo(endPoint().x, endPoint().y)
            path().lineTo(centerPoint().x, centerPoint().y)
            path().lineTo(farPoint().x, farPoint().y)
            path().lineTo(nearPoint().x, nearPoint().y)
            path().close()
        }
    }


    override fun updateLayout()
    {
        scaleToView(startPoint(), startRatio)
        scaleToView(endPoint(), endRatio)
        scaleToView(farPoint(), farRatio)
        scaleToView(nearPoint(), nearRatio)
        scaleToView(centerPoint(), centerRatio)

        // Drag limits from the container, e.g. width 1000 gives minGapX 300 and maxGapX 1000.
        minGapX = containerSize.width * .3f
        maxGapX = containerSize.width.toFloat()
        topGapY = containerSize.height * .06f
        heightBand = containerSize.height * .2f

        smallGapX = containerSize.width * .05f
        midGapX = containerSize.width * .2f
        smallGapY = containerSize.height * .02f

        rebuildPath()
    }


    fun scaleToView(pt: PointF, ptR: PointF)
    {
        pt.set(ptR.x * containerSize.width, ptR.y * containerSize.height)
    }

    override fun draw(canvas: Canvas, scaleToViewSize: Boolean)
    {
        // In the scaled case the color and alpha go onto a copy, so the shared paint field is left
        // unchanged.
        val p = if (scaleToViewSize)
        {
            Paint(paint)
        }
        else
        {
            paint
        }
        p.color = color
        p.alpha = opacity
        canvas.drawPath(path(), p)
    }

    fun drawNearHandle(canvas: Canvas, drawHandle: HandlePainter)
    {
        // Drawn at the far y, while hitFarHandle tests at the near y; moveHandleY keeps both at
        // the same bottom value.
        drawHandle.drawCircle(canvas, (nearPoint().x + farPoint().x) * .5f, farPoint().y)
    }

    fun drawCenterHandle(canvas: Canvas, drawHandle: HandlePainter)
    {
        drawHandle.drawCircle(canvas, centerPoint().x, centerPoint().y)
    }

    fun hitStartHandle(test: PointF, maxRadius: Float): Boolean
    {
        val start = PointF((startPoint().x + endPoint().x) * .5f, startPoint().y)

        return isWithinRadius(start, test, maxRadius)
    }

    fun drawStartHandle(canvas: Canvas, drawHandle: HandlePainter)
    {
        drawHandle.drawCircle(canvas, (startPoint().x + endPoint().x) * .5f, startPoint().y)
    }

    override fun hitTest(test: PointF, maxRadiusSqr: Float): Boolean
    {
        // A quick bounding-box reject comes first; after it, two finer tests run, one for the band
        // body and one for the tip triangle.
        val min = if (startPoint().x < centerPoint().x) startPoint() else centerPoint()
        val max = if (endPoint().x > centerPoint().x) endPoint() else centerPoint()
        if (test.x > min.x && test.x < max.x &&
            test.y > startPoint().y && test.y < farPoint().y)
        {
            // test range
            val mS = (startPoint().x - nearPoint().x) / (startPoint().y - nearPoint().y)
            val mE = (endPoint().x - farPoint().x) / (endPoint().y - farPoint().y)
            val minFar = nearPoint().x + (test.y - nearPoint().y) * mS
            val maxFar = farPoint().x + (test.y - farPoint().y) * mE
            if (minFar < test.x && test.x < maxFar) return true

            val cC1 = centerPoint()
            // The tip's base edge is the end/far side when the center lies past end, otherwise the
            // start/near side; the test point must then fall between the two lines that meet at
            // the center.
            val cS = if (cC1.x > endPoint().x) endPoint() else startPoint()
            val cE = if (cC1.x > endPoint().x) farPoint() else nearPoint()
            val mCe = (cC1.y - cS.y) / (cC1.x - cS.x)
            val mCs = (cC1.y - cE.y) / (cC1.x - cE.x)
            val minY = cS.y + (test.x - cS.x) * mCe
            val maxY = cE.y + (test.x - cE.x) * mCs
            if (minY < test.y && test.y < maxY) return true

        }
        return false
    }

}
