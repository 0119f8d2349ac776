/*
 * A bezier-based shape is anchored to the bottom-right corner. Its normalized corners reach the
 * right edge, it offers four handles plus a body hit, and its drawer fills a four-sided band flush
 * with the right and bottom of the drawer rect. The handles are hidden whenever touchState holds
 * one of the five codes getTouchedHandle returns.
 */
package app.shape2

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.PointF
import app.drawing.shape.StyledItem
import app.icons3.PaintedShapeDrawable
import app.mirror.ui.HandlePainter

class BottomRightWedge : CubicBezierShape() {
    override fun xStartRatio(): Float {
        return 0.15f
    }

    override fun yEndRatio(): Float {
        return 0.45f
    }

    override fun getLayer(layerIndex: Int): PaintedShapeDrawable {
        return BottomRightWedgeDrawer(layerIndex)
    }

    override fun getLayerCount(): Int {
        return 126
    }

    override fun onLayersChanged() {
        // Corners 1 and 2 sit at x 1, the right edge; the lower pair starts at x 0.5 and the upper
        // pair at 0.6.
        normCorner0.set(0.6f, 0.9f)
        normCorner3.set(0.5f, 1f)
        normCorner1.set(1f, 0.9f)
        normCorner2.set(1f, 1f)
    }

    override fun drawOverlay(canvas: Canvas, handlePainter: HandlePainter) {
        when (touchState) {
            204, 215, 218, 201, 203 -> return
        }
        this.drawBottomMidHandle(canvas, handlePainter)
        this.drawTopMidHandle(canvas, handlePainter)
        this.drawCorner3Handle(canvas, handlePainter)
        this.drawCorner0Handle(canvas, handlePainter)
    }

    override fun getTouchedHandle(point: PointF, threshold: Float): Int {
        // Corner0, corner3, top-mid and bottom-mid are tested in that order; only when all of them
        // miss does hitTest decide between 204 and 0.
        return if (this.isNearCorner0(point, threshold)) {
            215
        } else if (this.isNearCorner3(point, threshold)) {
            218
        } else if (this.isNearTopMid(point, threshold)) {
            201
        } else if (this.isNearBottomMid(point, threshold)) {
            203
        } else {
            if (this.hitTest(point, threshold)) 204 else 0
        }
    }

    class BottomRightWedgeDrawer(layerIndex: Int) : StyledItem.FramedItem(layerIndex) {
        val lazyPath = lazy { Path() }

        override fun drawShape(canvas: Canvas) {
            canvas.drawPath(this.path, fillPaint2!!)
        }

        override fun updateStroke() {
            val right = this.rect.right
            val bottom = this.rect.bottom
            this.path.reset()
            this.path.moveTo(right, bottom)
            // For a rect 0,0,100,200 the path runs (100,200), (25,200), (50,150), (100,150): the
            // bottom edge spans 75% of the width and the upper edge 50%.
            this.path.lineTo(right - this.rect.width() * 0.75f, bottom)
            this.path.lineTo(right - this.rect.width() * 0.5f, bottom - this.rect.height() * 0.25f)
            this.path.lineTo(right, bottom - this.rect.height() * 0.25f)
            this.path.close()
        }

        val path: Path
            get() {
                return this.lazyPath.value
            }
    }
}
