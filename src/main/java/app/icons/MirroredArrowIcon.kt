/*
 * Builds three shapes from fixed fractions of size and draws each one filled and stroked. When
 * side is 1 they are drawn on a canvas mirrored horizontally about the centre. Many coordinates
 * come from lineToScaled, quadToScaled and quadToEnd, whose returned floats are fed back in as
 * later coordinates. The segments of each path therefore depend on the order of these calls.
 * drawContent only draws the stored paths, so buildPaths must have run first.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.lineToScaled
import app.chooser.quadToEnd
import drawing.PathRenderer
import app.chooser.quadToScaled
import colors.setColorLong

class MirroredArrowIcon(side: Int) : BaseIconDrawable() {

    /**
     * Side 1 gives -1, which scales x by -1 about centerX. Any other value keeps the drawing
     * unflipped. For example, with centerX at 50, a point at x 27 is drawn at x 73.
     */
    private val direction = if (side == 1) -1 else 1

    private val outerPath = Path()
    private val innerPath = Path()
    private val accentPath  = Path()

    override fun drawContent(canvas: Canvas) {
        canvas.save()

        // Mirror horizontally around the centre for the flipped variant
        canvas.scale(direction.toFloat(), 1f, centerX, centerY)

        // Outer, inner and accent are drawn in that order, so later paths cover earlier ones where
        // they overlap.
        canvas.drawPath(outerPath,  fillPaint!!)
        canvas.drawPath(outerPath,  strokePaint!!)
        canvas.drawPath(innerPath,  fillPaint!!)
        canvas.drawPath(innerPath,  strokePaint!!)
        canvas.drawPath(accentPath, fillPaint!!)
        PathRenderer.drawPath(strokePaint, canvas, accentPath, strokePaint)
    }

    override fun buildPaths() {

        outerPath.reset()

        // This start point is reused as the end of quadToEnd below; at size 100 it is (27, 58).
        val xStart = size * 0.27f
        val yStart = size * 0.58f

        outerPath.moveTo(xStart, yStart)

        val leftX = size * 0.28f
        val leftY = size * 0.43f
        val topStartY = size * 0.34f

        // At size 100 the curve ends at (27, 34), directly above the start point, with its control
        // point at x 28.
        outerPath.quadTo(leftX, leftY, xStart, topStartY)

        val firstJoin = lineToScaled(
            size, 0.135f, outerPath,
            size * 0.245f,
            size, 0.24f)

        val secondJoin = quadToScaled(
            size, 0.055f, outerPath,
            firstJoin, size * 0.07f, leftX,
            size, 0.335f)

        // topStartY serves here as an end x, so this point lands at (34, 10) at size 100.
        outerPath.quadTo(secondJoin, 0.045f * size, topStartY, 0.1f * size)

        val leftMid = size * 0.41f

        // Using leftMid for both coordinates gives (41, 41) at size 100.
        outerPath.lineTo(leftMid, leftMid)

        // Kotlin evaluates arguments before the call, so the quadToScaled with 0.44f runs first,
        // then lineToScaled, then this outer call. bendX is reused later as the end x of the
        // bottom curve.
        val bendX = quadToScaled(
            size, 0.05f, outerPath,
            lineToScaled(
                size, 0.085f, outerPath,
                quadToScaled(
                    size, 0.44f, outerPath,
                    size * 0.425f, size * 0.42f, leftMid,
                    size, 0.545f),
                size, 0.565f),
            size * 0.04f, size * 0.605f,
            size, 0.64f)

        outerPath.quadTo(bendX, 0.06f * size, size * 0.63f, 0.11f * size)

        outerPath.lineTo(size * 0.57f, leftY)

        val preArrowMid = lineToScaled(
            size, 0.5f, outerPath,
            size * 0.785f,
            size, 0.755f,
        )

        val tip = lineToScaled(
            size, 0.76f, outerPath,
            preArrowMid,
            size, 0.74f)

        // bottomY (93 at size 100) is shared by the curve end and the following lineTo, so the
        // bottom edge is horizontal.
        val bottomY = 0.93f * size

        outerPath.quadTo(
            tip, 0.85f * size,
            bendX, bottomY
        )

        outerPath.lineTo(0.33f * size, bottomY)

        val rightBottomX = quadToScaled(
            size, 0.715f, outerPath,
            size * 0.21f, size * 0.75f,
            size * 0.205f,
            size, 0.2f)

        // quadToEnd brings the outline back to (xStart, yStart), the point where the path started.
        quadToEnd(
            size, 0.685f, outerPath,
            rightBottomX,
            xStart, yStart)

        innerPath.reset()

        val midX = size * 0.52f
        val midY = size * 0.485f

        // innerPath holds two subpaths: a closed one from here, and an open one from the moveTo
        // below, which a fill still treats as closed.
        innerPath.moveTo(midX, midY)

        val leftBulgeX = quadToScaled(
            size, 0.57f, innerPath,
            size * 0.48f, size * 0.53f,
            midX, size, 0.56f)
        val leftBulgeY = size * 0.59f
        val innerSideY = size * 0.55f

        innerPath.quadTo(leftBulgeX, leftBulgeY, size * 0.61f, innerSideY)

        val wedgeX = size * 0.735f
        val wedgeY = size * 0.415f

        innerPath.lineTo(wedgeX, wedgeY)

        val topCurveX = quadToScaled(
            size, 0.325f, innerPath,
            size * 0.78f, size * 0.37f,
            wedgeX, size, 0.685f
        )
        val topCurveY = 0.29f * size

        innerPath.quadTo(topCurveX, topCurveY, size * 0.63f, size * 0.36f)

        innerPath.close()

        innerPath.moveTo(leftBulgeX, size*0.6f)

        // leftBulgeY is passed here as a control x (59 at size 100).
        innerPath.quadTo(
            leftBulgeY,
            quadToScaled(
                size, 0.675f, innerPath,
                size * 0.535f, size * 0.655f,
                size * 0.555f, size, 0.7f),
            0.64f*size, 0.66f*size)
        innerPath.lineTo(0.765f*size, innerSideY)

        quadToEnd(
            size, 0.475f, innerPath,
            quadToScaled(
                size, 0.450f, innerPath,
                size * 0.82f, midY,
                size * 0.77f,
                size, 0.74f),
            wedgeY, 0.68f*size)

        accentPath.reset()

        // These values equal xStart and yStart, so the accent starts on the same point as the
        // outer outline.
        val wedgeLeftX = size * 0.27f
        val wedgeLeftY = size * 0.58f

        accentPath.moveTo(wedgeLeftX, wedgeLeftY)

        val wedgeTopX = lineToScaled(
            size, 0.55f, accentPath,
            size * 0.335f,
            size, 0.395f)
        val wedgeTopY = size * 0.515f
        val wedgeRight = size * 0.52f

        accentPath.quadTo(wedgeTopX, wedgeTopY, size * 0.44f, wedgeRight)

        // Using wedgeRight for both coordinates puts this corner at (52, 52) at size 100.
        accentPath.lineTo(wedgeRight, wedgeRight)

        val wedgeCurveX = quadToScaled(
            size, 0.69f, accentPath,
            quadToScaled(size, 0.56f, accentPath,size*0.57f, size*0.525f, wedgeLeftY, size, 0.605f), size*0.635f, size*0.41f,
            size, 0.36f)

        accentPath.quadTo(
            wedgeCurveX, 0.74f * size,
            0.32f * size, size * 0.77f
        )

        // Stroke width is 4 at size 100, shared by all three paths.
        strokePaint!!.strokeWidth = size * 0.04f
    }

    /**
     * The bounds span x 17 to 83 and the full height. They are symmetric about x = 0.5 * size, so
     * a mirror about that line maps them onto themselves.
     */
    override fun computeBounds() {
        rectF.set(
            size * 0.17f,
            size * 0.00f,
            size * 0.83f,
            size * 1.00f
        )
    }

    override fun setupPaint() {
        strokePaint!!.setColorLong(0xFF46659E)
    }
}
