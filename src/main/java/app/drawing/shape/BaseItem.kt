/*
 * Defines what every canvas item shares. Each item reports a type code, draws itself and its
 * handles, and answers hit tests and touch events. Items also share a container size, a base
 * scale, a drag start point and a touch state.
 */
package app.drawing.shape

import android.graphics.Canvas
import android.graphics.PointF
import android.view.MotionEvent
import app.mirror.ui.HandlePainter
import app.mirror.ui.IntSize

abstract class BaseItem {
    interface TouchCallback {
        fun onDone()
    }

    val containerSize = IntSize(0, 0)
    var baseScale: Float = 1.0f
    private val pointBuffer = lazy { PointF() }
    var size: Float = 0f
    lateinit var mBoundsTag: String

    open fun startDrag(point: PointF) {
        setDragStartPoint(point)
    }

    abstract fun draw(canvas: Canvas, flag: Boolean)
    abstract fun drawOverlay(canvas: Canvas, handlePainter: HandlePainter)
    abstract fun getTouchedHandle(point: PointF, f: Float): Int
    fun getBoundsTag(): String {
        return mBoundsTag
    }

    fun getDragStartPoint(): PointF {
        // Returns the one stored PointF, not a copy, so a caller that sets it moves the drag
        // start.
        return pointBuffer.value
    }

    abstract fun getType(): Int

    fun type(): Int = getType()

    abstract fun hitTest(point: PointF, f: Float): Boolean

    abstract fun onTouchEvent(event: MotionEvent, callback: TouchCallback): Boolean

    abstract fun resize(baseScale: Float, newContainerSize: IntSize)

    fun setDragStartPoint(point: PointF) {
        getDragStartPoint().set(point.x, point.y)
    }

    var touchState: Int = 0
}
