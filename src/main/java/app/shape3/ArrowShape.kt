/*
 * Defines an arrow: a horizontal band whose left and right ends come to points, for six corner
 * points in all. applyDimensions sizes the body from sizeUnit, and rebuildPath traces the six
 * points into path(), with rounded or straight corners. containsPoint rebuilds the same points at
 * on-screen scale and hit-tests a touch in local coordinates. addArrowPoints in the companion
 * fixes the point order, and isInsideArrow and the mode 1 rectangle index into that order. Icon
 * draws the same outline as a small filled and stroked drawable.
 */
package app.shape3

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import app.footer.LineHitTest
import app.icons3.PaintedShapeDrawable
import app.mirror.ui.IntSize
import app.chooser.ObjectUtils

class ArrowShape(
        screenSize: IntSize,
        screenRatio: Float,
        originalTop: Float,
        center: PointF
) : BaseShape(screenSize, screenRatio, originalTop, center) {

    init {
        rebuildPath()
        setLevel(30)
    }

    override fun getShapeRatio() = 0.11f

    /**
     * Five indices, 1 through 4 and then 0, so the order starts at the second entry and wraps back
     * to the first.
     */
    override fun setPathOrder() {
        mPathIndexList.clear()
        mPathIndexList.add(1)
        mPathIndexList.add(2)
        mPathIndexList.add(3)
        mPathIndexList.add(4)
        mPathIndexList.add(0)
    }

    override fun applyDimensions() {
        // With sizeUnit 1000 the unit is 110, giving a 385 by 110 body and a 275 by 110 headSize;
        // rebuildPath and containsPoint read only bodySize.
        val unitDimension = sizeUnit * 0.11f
        bodySize.width = 3.5f * unitDimension
        bodySize.height = unitDimension
        headSize.width = 2.5f * unitDimension
        headSize.height = unitDimension
    }

    override fun rebuildPath() {
        // Both branches trace the same six points centred on the origin. smooth hands them to
        // ObjectUtils.addRoundedPolygon with 10% of the body height as its third argument; otherwise they are
        // joined by straight lines.
        if (smooth) {
            // The offsets of minus half the width and minus half the height centre the points on
            // the origin.
            val pointsList = ArrayList<PointF>()
            addArrowPoints(pointsList,
                    bodySize.width, bodySize.height,
                    bodySize.width * -0.5f, -0.5f * bodySize.height
            )

            path().reset()
            ObjectUtils.addRoundedPolygon(path(), pointsList, bodySize.height * 0.1f, true)
        } else {
            val pointsList = ArrayList<PointF>()
            addArrowPoints(pointsList,
                    bodySize.width, bodySize.height,
                    bodySize.width * -0.5f, -0.5f * bodySize.height
            )

            path().reset()
            // The first point starts the contour and each later one is joined to the one before;
            // close() adds the edge from point 5 back to point 0.
            for (i in pointsList.indices) {
                val pt = pointsList[i]
                if (i == 0) {
                    path().moveTo(pt.x, pt.y)
                } else {
                    path().lineTo(pt.x, pt.y)
                }
            }
            path().close()
        }
    }

    override fun isDashed() = false

    override fun containsPoint(point0: PointF, touchSlop: Float): Boolean {
        val point: PointF = toLocal(point0)

        // The points are always built unflipped, so the touch is mirrored instead of the outline.
        point.x *= if (flipHorizontal) -1f else 1f
        point.y *= if (flipVertical) -1f else 1f

        // path() is in unscaled bodySize units, so the points are rebuilt at the drawn size for
        // the test instead of reading the path.
        val factor = getRatio() * scale
        val width = bodySize.width * factor
        val height = bodySize.height * factor

        val pointsList = ArrayList<PointF>()
        addArrowPoints(pointsList, width, height, width * -0.5f, -0.5f * height)

        val nonePolygonAreaSensitivity = 0.1f

        // Mode 0 tests the filled area only. Mode 1 rejects points inside an inset rectangle and
        // defers the rest to LineHitTest. Mode 2 accepts the area or a LineHitTest hit. Any other
        // mode never hits.
        when (mode) {
            0 -> {
                return isInsideArrow(pointsList, point)
            }
            1 -> {
                val topLeft = pointsList[0]
                val bottomRight = pointsList[3]
                // The inset is 10% of the body width between points 0 and 3, applied on all four
                // sides. At a 350 by 100 size that span is 290, so the inset is 29 and the
                // rectangle runs from -116 to 116 in x and from -21 to 21 in y.
                val inset = (bottomRight.x - topLeft.x) * nonePolygonAreaSensitivity
                val rect = RectF(
                        topLeft.x + inset,
                        topLeft.y + inset,
                        bottomRight.x - inset,
                        bottomRight.y - inset
                )
                return if (rect.contains(point.x, point.y)) {
                    false
                } else {
                    LineHitTest.hitTest(pointsList, point, touchSlop, true)
                }
            }
            2 -> {
                return if (isInsideArrow(pointsList, point)) {
                    true
                } else {
                    LineHitTest.hitTest(pointsList, point, touchSlop, true)
                }
            }
            else -> {
                return false
            }
        }
    }

    /**
     * Relies on the six-point order from addArrowPoints and on y-down coordinates; pointsList must
     * hold at least six points.
     */
    fun isInsideArrow(pointsList: ArrayList<PointF>, point: PointF): Boolean {
        // The box spans from the left tip to the right tip and from the top edge to the bottom
        // edge. RectF.contains excludes the right and bottom edges.
        val boundingRect = RectF(
                pointsList[5].x,
                pointsList[0].y,
                pointsList[2].x,
                pointsList[3].y
        )
        if (!boundingRect.contains(point.x, point.y)) {
            return false
        }
        val nonePolygonAreaXMin = pointsList[0].x
        val nonePolygonAreaXMax = pointsList[3].x
        // Between the x of points 0 and 3 the outline is a full rectangle, so a point here is
        // inside without further tests.
        if (nonePolygonAreaXMin < point.x && point.x < nonePolygonAreaXMax) {
            return true
        }
        if (point.x < nonePolygonAreaXMin) {
            // left tip: between the edges from point 5 to points 0 and 4
            val p1 = pointsList[5]
            val p2 = pointsList[0]
            val p0 = pointsList[4]
            // Each edge is written as y = k * x + intercept through point 5. With points 5 at
            // (-1.75, -0.2), 0 at (-1.45, -0.5) and 4 at (-1.45, 0.5), k1 is -1 and k0 is about
            // 2.33. At x = -1.6 the accepted y runs from -0.35 to about 0.15.
            val k1 = (p2.y - p1.y) / (p2.x - p1.x)
            val k0 = (p0.y - p1.y) / (p0.x - p1.x)
            return k1 * point.x + (p1.y - k1 * p1.x) <= point.y && point.y <= k0 * point.x + (p1.y - p1.x * k0)
        }
        // right tip: between the edges from point 2 to points 1 and 3
        val p2 = pointsList[2]
        val p1 = pointsList[1]
        val p3 = pointsList[3]
        // Same line test as the left tip, with both edges anchored at point 2.
        val k1 = (p1.y - p2.y) / (p1.x - p2.x)
        val k3 = (p3.y - p2.y) / (p3.x - p2.x)
        return k1 * point.x + (p2.y - k1 * p2.x) <= point.y && point.y <= k3 * point.x + (p2.y - p2.x * k3)
    }

    companion object {
        /**
         * Appends, without clearing, six points clockwise in y-down coordinates: top-left,
         * top-right, right tip, bottom-right, bottom-left, left tip. Width 3.5, height 1 and
         * offsets -1.75, -0.5 give (-1.45, -0.5), (1.45, -0.5), (1.75, 0.2), (1.45, 0.5), (-1.45,
         * 0.5), (-1.75, -0.2); the right tip sits 0.7 of the height down and the left tip 0.3.
         */
        fun addArrowPoints(
                pointsList: ArrayList<PointF>,
                width: Float, height: Float,
                xOffset: Float, yOffset: Float
        ) {
            val headLength = 0.3f * height
            val headHeight = 0.7f * height

            val startX = xOffset + 0f
            val endX = width + startX
            val startY = 0f + yOffset
            val endY = height + startY

            pointsList.add(PointF(startX + headLength, startY))
            pointsList.add(PointF(endX - headLength, startY))
            pointsList.add(PointF(endX, startY + headHeight))
            pointsList.add(PointF(endX - headLength, endY))
            pointsList.add(PointF(startX + headLength, endY))
            pointsList.add(PointF(startX, endY - headHeight))
        }
    }

    /* constructor for shape icons: begin */
    class Icon : PaintedShapeDrawable(-1) {
        /**
         * Made on first use and reset on each buildPaths, so a single Path object serves every
         * rebuild.
         */
        private val pPath by lazy { Path() }

        override fun buildPaths() {
            // Traces the addArrowPoints outline inline in icon space. With size2 100 the arrow
            // spans x from 8 to 92 and a 44-high band centred on centerY4, with 13.2-long heads.
            val arrowHalfHeight = 0.22f * size2
            val arrowStartX = 0.08f * size2
            val arrowStartY = centerY4 - arrowHalfHeight
            val arrowEndX = size2 * 0.92f
            val arrowEndY = centerY4 + arrowHalfHeight
            val bandHeight = arrowHalfHeight * 2f
            val arrowHeadLength = 0.3f * bandHeight
            val arrowHeadHeight = bandHeight * 0.7f

            pPath.reset()
            pPath.moveTo(arrowStartX + arrowHeadLength, arrowStartY)
            pPath.lineTo(arrowEndX - arrowHeadLength, arrowStartY)
            pPath.lineTo(arrowEndX, arrowStartY + arrowHeadHeight)
            pPath.lineTo(arrowEndX - arrowHeadLength, arrowEndY)
            pPath.lineTo(arrowStartX + arrowHeadLength, arrowEndY)
            pPath.lineTo(arrowStartX, arrowEndY - arrowHeadHeight)
            pPath.close()

            strokePaint2!!.strokeWidth = size2 * 0.03f
        }

        override fun drawContent(canvas: Canvas) {
            // The translucent fill is drawn first so that the stroke lies on top of it.
            fillPaint2!!.alpha = 160
            canvas.drawPath(pPath, fillPaint2!!)
            canvas.drawPath(pPath, strokePaint2!!)
        }
    }
    /* constructor for shape icons: end */
}
