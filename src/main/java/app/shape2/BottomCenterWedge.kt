/*
 * A bezier-based shape sits near the bottom center. onLayersChanged sets its four normalized
 * corners, drawOverlay paints five handles, and getTouchedHandle turns a touch point into one of
 * six codes, or 0 when nothing is hit. The nested drawer fills a trapezoid against the bottom edge
 * of its own rect; updateStroke rebuilds it and drawShape paints it.
 */
package app.shape2

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.PointF
import app.drawing.shape.StyledItem
import app.icons3.PaintedShapeDrawable
import app.mirror.ui.HandlePainter

class BottomCenterWedge : CubicBezierShape() {
    override fun xStartRatio(): Float {
        return 0.15f
    }

    override fun yEndRatio(): Float {
        return 0.45f
    }

    override fun getLayer(layerIndex: Int): PaintedShapeDrawable {
        return BottomCenterWedgeDrawer(layerIndex)
    }

    override fun getLayerCount(): Int {
        return 127
    }

    override fun onLayersChanged() {
        // The upper pair at y 0.9 spans x 0.3 to 0.7, and the lower pair at y 1 spans 0.2 to 0.8,
        // so the corners outline a band that is wider at the bottom.
        normCorner0.set(0.3f, 0.9f)
        normCorner3.set(0.2f, 1f)
        normCorner1.set(0.7f, 0.9f)
        normCorner2.set(0.8f, 1f)
    }

    override fun drawOverlay(canvas: Canvas, handlePainter: HandlePainter) {
        when (touchState) {
            // These are exactly the codes getTouchedHandle can return, so handles are hidden
            // whenever touchState holds any of them and drawn for 0 or any other value.
            205, 215, 218, 216, 217, 201 -> return
            else -> {
                this.drawTopMidHandle(canvas, handlePainter)
                this.drawCorner2Handle(canvas, handlePainter)
                this.drawCorner3Handle(canvas, handlePainter)
                this.drawCorner1Handle(canvas, handlePainter)
                this.drawCorner0Handle(canvas, handlePainter)
                return
            }
        }
    }

    override fun getTouchedHandle(point: PointF, threshold: Float): Int {
        // The checks run in this order, so where handles overlap within threshold, corner0 wins.
        // The body hit test is tried only after every handle misses.
        return if (this.isNearCorner0(point, threshold)) {
            215
        } else if (this.isNearCorner1(point, threshold)) {
            216
        } else if (this.isNearCorner3(point, threshold)) {
            218
        } else if (this.isNearCorner2(point, threshold)) {
            217
        } else if (this.isNearTopMid(point, threshold)) {
            201
        } else {
            if (this.hitTest(point, threshold)) 205 else 0
        }
    }

    class BottomCenterWedgeDrawer(layerIndex: Int) : StyledItem.FramedItem(layerIndex) {
        val lazyPath = lazy { Path() }

        override fun drawShape(canvas: Canvas) {
            canvas.drawPath(this.path, fillPaint2!!)
        }

        override fun updateStroke() {
            val bottom = this.rect.bottom
            this.path.reset()
            // For a rect 0,0,100,200: pX 30, ppX 10 and pY 50 give the points (10,200), (30,150),
            // (70,150), (90,200).
            val pX = this.rect.width() * 0.3f
            val ppX = this.rect.width() * 0.1f
            val pY = this.rect.height() * 0.25f
            val lX = this.rect.left + pX
            val lpX = this.rect.left + ppX
            val rP = this.rect.right - pX
            val rpX = this.rect.right - ppX
            this.path.moveTo(lpX, bottom)
            this.path.lineTo(lX, bottom - pY)
            this.path.lineTo(rP, bottom - pY)
            this.path.lineTo(rpX, bottom)
            this.path.close()
        }

        val path: Path
            get() {
                return this.lazyPath.value
            }
    }
}
