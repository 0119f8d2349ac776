/*
 * Groups several transformable items so they are drawn, hit-tested, moved, scaled and rotated as
 * one. Children store their centers as offsets from the group center, so draw translates, rotates
 * and scales the canvas once and each child draws at its offset. Touch moves act on touchState: 3
 * moves, 5 scales and 6 rotates. These are the same codes getTouchedHandle returns for the body,
 * the bottom-right handle and the top-right handle.
 */
package app.drawing.shape

import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.RectF
import android.view.MotionEvent
import app.mirror.ui.HandlePainter
import app.mirror.ui.IntSize
import app.mirror.ui.PointDelta

class GroupItem(containerSize: IntSize, baseScale: Float, referenceSize: Float, list: ArrayList<TransformableItem>, bounds: RectF) : TransformableItem(referenceSize) {
    val localBounds: RectF
    private val boundsBuffer: Lazy<RectF>
    private val bottomRightBuffer: Lazy<PointF>
    private val topRightBuffer: Lazy<PointF>
    val children: ArrayList<TransformableItem>

    init {
        this.localBounds = RectF()
        this.boundsBuffer = lazy { RectF() }
        this.topRightBuffer = lazy { PointF() }
        this.bottomRightBuffer = lazy { PointF() }
        // setBaseScale must come first, because the next lines divide the bounds center by the
        // container size it stores and updateDisplayCenter multiplies by it again. Setting
        // userScale to 1 / displayScale makes the total scale 1; for example, baseScale 1000 and
        // referenceSize 500 give displayScale 2 and userScale 0.5.
        setBaseScale(baseScale, containerSize)
        userScale = 1 / displayScale
        rotation = 0
        setCenter(PointF(bounds.centerX() / this.containerSize.width, bounds.centerY() / this.containerSize.height))
        children = arrayListOf()
        // children keep their position relative to the group center
        list.forEach {
            it.setPosition(it.center.x - center.x, it.center.y - center.y)
            children.add(it)
        }
        localBounds.set(-bounds.width() * 0.5f, -bounds.height() * 0.5f, bounds.width() * 0.5f, bounds.height() * 0.5f)
    }

    /**
     * Writes into one shared RectF that every call overwrites. Bounds of 100 by 60 are stored as
     * (-50,-30,50,30) around the center, and at a total scale of 2 they give (-100,-60,100,60).
     */
    fun getBounds(): RectF {
        val displayScale = displayScale * userScale
        val rectF = boundsBuffer.value
        val rectF2 = this.localBounds
        rectF.set(rectF2.left * displayScale, rectF2.top * displayScale, rectF2.right * displayScale, rectF2.bottom * displayScale)
        return boundsBuffer.value
    }

    override fun draw(canvas: Canvas, flag: Boolean) {
        val displayScale = displayScale * userScale
        canvas.save()
        canvas.translate(center.x, center.y)
        canvas.rotate(rotation.toFloat())
        canvas.scale(displayScale, displayScale)
        children.forEach {
            it.draw(canvas, flag)
        }
        canvas.restore()
    }

    override fun drawOverlay(canvas: Canvas, handlePainter: HandlePainter) {
        // Handles are hidden while a move, scale or rotate is under way.
        if (touchState == 3 || touchState == 5 || touchState == 6) {
            return
        }
        canvas.save()
        canvas.translate(center.x, center.y)
        canvas.rotate(rotation.toFloat())
        val defaultDisplayStr = getBounds()
        handlePainter.drawBounds(canvas, defaultDisplayStr)
        handlePainter.drawHandles(canvas, defaultDisplayStr.right, defaultDisplayStr.top, defaultDisplayStr.height())
        canvas.restore()
    }

    override fun getType(): Int {
        return 5
    }

    /**
     * Undoing the rotation first lets an axis-aligned test against the scaled bounds match the
     * rotated box on screen; f is not used.
     */
    override fun hitTest(point: PointF, f: Float): Boolean {
        val localPoint = toLocalPoint(point)
        return getBounds().contains(localPoint.x, localPoint.y)
    }

    override fun getTouchedHandle(point: PointF, f: Float): Int {
        val localPoint = toLocalPoint(point)
        val defaultDisplayStr = getBounds()
        bottomRightBuffer.value.set(defaultDisplayStr.right, defaultDisplayStr.bottom)
        val bottomRight = bottomRightBuffer.value
        val bottomRightDx = localPoint.x - bottomRight.x
        val bottomRightDy = localPoint.y - bottomRight.y
        // f is compared with a squared distance: a point 3 and 4 pixels from the corner gives 25
        // and hits when f is above 25. The bottom-right handle is tested first, so it wins when
        // both handles are in reach.
        if (bottomRightDy * bottomRightDy + bottomRightDx * bottomRightDx < f) {
            return 5
        }

        topRightBuffer.value.set(defaultDisplayStr.right, defaultDisplayStr.top)
        val topRight = topRightBuffer.value
        val topRightDx = localPoint.x - topRight.x
        val topRightDy = localPoint.y - topRight.y

        when {
            topRightDy * topRightDy + topRightDx * topRightDx < f -> return 6
            defaultDisplayStr.contains(localPoint.x, localPoint.y) -> return 3
            else -> return 0
        }
    }

    /**
     * draw reads the scale and rotation each time, so a change needs no further update here.
     */
    override fun onScaleChanged() {
    }

    override fun onRotationChanged() {
    }

    override fun resize(baseScale: Float, newContainerSize: IntSize) {
        setBaseScale(baseScale, newContainerSize)
        // userScale is kept, so the visible size follows the new baseScale, and the pixel center
        // is rebuilt from the normalized one; child offsets are not touched.
        updateDisplayCenter()
    }

    override fun onTouchEvent(event: MotionEvent, callback: TouchCallback): Boolean {
        val ptFromEvent = PointF(event.x, event.y)

        val center = this.center
        when (event.actionMasked) {
            2 -> {
                val dragStartPoint = getDragStartPoint()
                val dx = ptFromEvent.x - dragStartPoint.x
                val dy = ptFromEvent.y - dragStartPoint.y
                if (touchState == 3) {
                    move(dx, dy)
                    // Moving the start point after each step makes every move event apply only the
                    // delta since the previous event.
                    dragStartPoint.set(ptFromEvent.x, ptFromEvent.y)
                    return true
                } else if (touchState == 5) {
                    // Scales by the ratio of the finger's distance from the center; for example,
                    // going from 100 to 110 pixels multiplies userScale by 1.1.
                    scaleBy(PointDelta(center, dragStartPoint), PointDelta(center, ptFromEvent))
                    dragStartPoint.set(ptFromEvent.x, ptFromEvent.y)
                    return true
                } else if (touchState == 6) {
                    rotateBetween(PointDelta(center, dragStartPoint), PointDelta(center, ptFromEvent))
                    dragStartPoint.set(ptFromEvent.x, ptFromEvent.y)
                }
            }

            1, 3, 5 -> return if (touchState == 3) {
                val rectF = RectF()
                getTempMatrix().reset()
                getTempMatrix().setRotate(rotation.toFloat())

                // mapRect gives the axis-aligned box around the rotated bounds, and the offset
                // then moves it from group-local to container coordinates; false is returned in
                // both outcomes.
                getTempMatrix().mapRect(rectF, getBounds())
                rectF.offset(center.x, center.y)
                // the group was dragged completely out of the container
                val z = rectF.right < 0f || rectF.left > containerSize.width || rectF.bottom < 0f || rectF.top > containerSize.height
                if (z) {
                    callback.onDone()
                } else {
                    touchState = 1
                }
                false
            } else {
                touchState = 1
                false
            }
        }
        return true
    }

    object IndexList {
        var values: ArrayList<Int>? = null
    }

    companion object {
        /** The group bar's action ids. */
        var actionIds by IndexList::values
    }
}
