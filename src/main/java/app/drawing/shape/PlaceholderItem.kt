/*
 * Stands in for an item by passing drawing to mManager and flip state to mBaseInfo, and it reports
 * type 0. When one of two pointers is lifted, it keeps dragging with the pointer that is still
 * down.
 */
package app.drawing.shape

import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.RectF
import android.view.MotionEvent
import app.mirror.ui.HandlePainter
import app.mirror.ui.IntSize

class PlaceholderItem protected constructor() : TransformableItem(0.0f) {
    /**
     * Both references are lateinit, so using either one before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mManager: BaseItem
    private lateinit var mBaseInfo: TransformableItem

    override fun getType(): Int {
        return 0
    }

    override fun draw(canvas: Canvas, flag: Boolean) {
        mManager.draw(canvas, flag)
    }

    override fun hitTest(point: PointF, f: Float): Boolean {
        toLocalPoint(point)
        throw NullPointerException()
    }

    override fun getTouchedHandle(point: PointF, f: Float): Int {
        toLocalPoint(point)
        throw NullPointerException()
    }

    override fun resize(baseScale: Float, newContainerSize: IntSize) {
        setBaseScale(baseScale, newContainerSize)
        updateDisplayCenter()
        throw NullPointerException()
    }

    /**
     * Flips act on mBaseInfo, so this item's own flippedX and flippedY stay unchanged, and the
     * flip queries below read mBaseInfo as well.
     */
    override fun toggleFlipX() {
        mBaseInfo.toggleFlipX()
    }

    override fun toggleFlipY() {
        mBaseInfo.toggleFlipY()
    }

    override fun isFlippedX(): Boolean {
        return mBaseInfo.isFlippedX()
    }

    override fun isFlippedY(): Boolean {
        return mBaseInfo.isFlippedY()
    }

    override fun onScaleChanged() {
        throw NullPointerException()
    }

    override fun onRotationChanged() {
    }

    override fun onTouchEvent(event: MotionEvent, callback: TouchCallback): Boolean {
        val ptFromEvent = PointF(event.x, event.y)
        when (event.actionMasked) {
            1 -> {
                if (touchState == 3) {
                    val rectF = RectF()
                    getTempMatrix().reset()
                    getTempMatrix().setRotate(-rotation.toFloat())
                    getTempMatrix()
                    throw NullPointerException()
                }
                // A release that is not part of a drag returns the item to state 1.
                touchState = 1
            }

            2 -> {
                if (touchState == 2) {
                    throw NullPointerException()
                }
                getDragStartPoint()
                throw NullPointerException()
            }

            5 -> if (touchState == 3) {
                throw NullPointerException()
            }

            6 -> {
                // keep tracking the pointer that stays down
                if (event.pointerCount == 2 && event.actionIndex == 0) {
                    // With two pointers, if the lifted one is index 0 the start point is taken
                    // from index 1; otherwise event.x and event.y already give pointer 0.
                    // touchState 3 then treats later moves as a drag that starts from here, with
                    // no jump.
                    ptFromEvent.set(event.getX(1), event.getY(1))
                }
                setDragStartPoint(ptFromEvent)
                touchState = 3
            }
        }
        return true
    }

    override fun drawOverlay(canvas: Canvas, handlePainter: HandlePainter) {
        // No frame or handles are drawn in states 2, 3 or 4.
        if (touchState == 4 || touchState == 3 || touchState == 2) {
            return
        }
        canvas.save()
        canvas.translate(center.x, center.y)
        canvas.rotate(rotation.toFloat())
        throw NullPointerException()
    }
}
