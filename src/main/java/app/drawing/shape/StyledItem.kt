/*
 * Base for styled items built from layers of PaintedShapeDrawable, carrying a color, opacity,
 * border radius and style index. Touch moves become per-event deltas passed to applyDrag together
 * with touchState. A container resize only stores the new size and calls updateLayout. ValueList
 * builds the action id list once, on first use, and FramedItem draws a subclass shape under a
 * temporary tint inside a stroked frame.
 */
package app.drawing.shape

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PointF
import android.graphics.RectF
import android.view.MotionEvent
import app.chooser.PathCurves
import app.icons3.PaintedShapeDrawable
import app.mirror.ui.IntSize
import colors.PaintUtils

abstract class StyledItem : BaseItem() {
    var color: Int = Color.BLACK
    var opacity: Int = 100
    var borderRadius: Int = 45
    var styleIndex = 0

    abstract fun onLayersChanged()

    abstract fun updateLayout()

    abstract fun applyDrag(dx: Float, dy: Float, state: Int)

    abstract fun getLayer(index: Int): PaintedShapeDrawable
    abstract fun getLayerCount(): Int

    final override fun getType(): Int {
        return 7
    }

    final override fun onTouchEvent(event: MotionEvent, callback: TouchCallback): Boolean {
        val ptFromEvent = PointF(event.x, event.y)
        when (event.actionMasked) {
            2 -> {
                // The delta is measured from the previous event, and then the start point moves to
                // this one; for example, going from (10,10) to (15,7) passes (5,-3) to applyDrag.
                val getDragStartPoint = this.getDragStartPoint()
                applyDrag(
                    ptFromEvent.x - getDragStartPoint.x,
                    ptFromEvent.y - getDragStartPoint.y,
                    touchState
                )
                setDragStartPoint(ptFromEvent)
                return true
            }

            1, 3, 5 -> {
                touchState = 1
                return false
            }
        }
        return true
    }

    final override fun resize(baseScale: Float, newContainerSize: IntSize) {
        // baseScale is ignored here, so BaseItem.baseScale keeps its earlier value.
        applyContainerSize(newContainerSize)
    }

    fun applyContainerSize(containerSize: IntSize) {
        this.containerSize.set(containerSize)
        updateLayout()
    }

    companion object {
        /** The overlay bar's action ids. */
        fun actionIds(): ArrayList<Int> = ValueList.getValues()
    }

    object ValueList {
        private var values: ArrayList<Int>? = null

        fun getValues(): ArrayList<Int> {
            // The list is built on the first call and the same instance is returned afterwards, so
            // changes a caller makes are seen by every later caller.
            var mValues = ValueList.values
            if (mValues == null) {
                mValues = initializeDefaultOptions()
                values = mValues
            }
            return values!!
        }

        private fun initializeDefaultOptions(): ArrayList<Int> {
            return ArrayList<Int>().apply {
                add(0)
                PathCurves.addValue(this, 1)
                PathCurves.addValue(this, 2)
                PathCurves.addValue(this, 3)
                PathCurves.addValue(this, 4)
            }
        }
    }

    abstract class FramedItem(i: Int) : PaintedShapeDrawable(i) {
        abstract fun drawShape(canvas: Canvas)
        abstract fun updateStroke()

        private val rectBuffer = lazy { RectF() }
        private val tintColor: Long = 0x88C0C064L

        public final override fun buildPaths() {
            val rect = this.rect
            val size2 = this.size2
            // With size2 of 200 the frame is (28,42,172,158) and the stroke width is 9;
            // updateStroke runs last, so it sees both values.
            rect.set(size2 * 0.14f, size2 * 0.21f, size2 * 0.86f, size2 * 0.79f)
            strokePaint2!!.strokeWidth = this.size2 * 0.045f
            updateStroke()
        }

        public final override fun drawContent(canvas: Canvas) {
            // The fill color is saved and restored around drawShape, so the tint does not stay on
            // the paint. The frame is drawn last, on top of the shape.
            val color = this.fillPaint2!!.color
            PaintUtils.setColor(this.fillPaint2!!, this.tintColor)
            this.drawShape(canvas)
            this.fillPaint2!!.color = color
            canvas.drawRect(this.rect, this.strokePaint2!!)
        }

        val rect: RectF
            get() = this.rectBuffer.value
    }

    interface ItemOwner {
        val styledItem: StyledItem?
        fun setItem(item: StyledItem)
    }
}
