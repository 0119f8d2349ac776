/*
 * A bezier-based shape sits against the top center. onLayersChanged puts its normalized corners
 * along the top, drawOverlay paints four corner handles and a bottom-mid handle, and
 * getTouchedHandle maps a touch to one of six codes or 0. The drawer fills a trapezoid, wider at
 * the top, against its rect's top edge.
 */
package app.shape2

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.PointF
import app.drawing.shape.StyledItem
import app.icons3.PaintedShapeDrawable
import app.mirror.ui.HandlePainter

class TopCenterWedge : CubicBezierShape() {
    override fun xStartRatio(): Float {
        return 0.15f
    }

    override fun yEndRatio(): Float {
        return 0.45f
    }

    override fun getLayer(layerIndex: Int): PaintedShapeDrawable {
        return TopCenterWedgeDrawer(layerIndex)
    }

    override fun getLayerCount(): Int {
        return 128
    }

    override fun onLayersChanged() {
        // The upper pair lies on y 0 from x 0.2 to 0.8, and the lower pair lies on y 0.1 from 0.3
        // to 0.7.
        normCorner0.set(0.2f, 0f)
        normCorner3.set(0.3f, 0.1f)
        normCorner1.set(0.8f, 0f)
        normCorner2.set(0.7f, 0.1f)
    }

    override fun drawOverlay(canvas: Canvas, handlePainter: HandlePainter) {
        when (touchState) {
            // These are the same six codes getTouchedHandle returns, so handles are hidden
            // whenever touchState holds one of them.
            205, 215, 218, 216, 217, 203 -> return
        }
        this.drawBottomMidHandle(canvas, handlePainter)
        this.drawCorner2Handle(canvas, handlePainter)
        this.drawCorner3Handle(canvas, handlePainter)
        this.drawCorner1Handle(canvas, handlePainter)
        this.drawCorner0Handle(canvas, handlePainter)
    }

    override fun getTouchedHandle(point: PointF, threshold: Float): Int {
        // Corners take priority over the bottom-mid handle, and the body test runs only when all
        // five handles miss.
        return if (this.isNearCorner0(point, threshold)) {
            215
        } else if (this.isNearCorner1(point, threshold)) {
            216
        } else if (this.isNearCorner3(point, threshold)) {
            218
        } else if (this.isNearCorner2(point, threshold)) {
            217
        } else if (this.isNearBottomMid(point, threshold)) {
            203
        } else {
            if (this.hitTest(point, threshold)) 205 else 0
        }
    }

    class TopCenterWedgeDrawer(layerIndex: Int) : StyledItem.FramedItem(layerIndex) {
        val lazyPath = lazy { Path() }

        override fun drawShape(canvas: Canvas) {
            canvas.drawPath(this.path, fillPaint2!!)
        }

        override fun updateStroke() {
            val top = this.rect.top
            this.path.reset()
            // For a rect 0,0,100,200: pX 10, ppX 30 and pY 50 give the points (10,0), (90,0),
            // (70,50), (30,50).
            val pX = this.rect.width() * 0.1f
            val ppX = this.rect.width() * 0.3f
            val pY = this.rect.height() * 0.25f
            val lX = this.rect.left + pX
            val rX = this.rect.left + ppX
            val lpX = this.rect.right - pX
            val rpX = this.rect.right - ppX
            this.path.moveTo(lX, top)
            this.path.lineTo(lpX, top)
            this.path.lineTo(rpX, top + pY)
            this.path.lineTo(rX, top + pY)
            this.path.close()
        }

        val path: Path
            get() {
                return this.lazyPath.value
            }
    }
}
