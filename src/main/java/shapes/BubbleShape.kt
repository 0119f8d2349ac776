/*
 * A BaseShape whose outline comes from PathBuilder.drawFlame, sized from sizeUnit with a height of
 * 0.85 times its width. It also holds an Icon drawable that draws the same kind of outline, filled
 * and stroked, in a square of side size.
 */
package shapes

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import app.chooser.PathBuilder
import app.icons3.PaintedShapeDrawable
import app.mirror.ui.IntSize
import app.shape3.BaseShape

internal class BubbleShape(shapeSize: IntSize, x0: Float, y0: Float, origin: PointF) : BaseShape(shapeSize, x0, y0, origin) {
    init {
        rebuildPath()
        paint.strokeJoin = Paint.Join.ROUND
    }

    override fun applyDimensions() {
        // With sizeUnit 100 the body is 20 wide and 17 tall.
        val w = sizeUnit * 0.2f

        bodySize.width = w
        bodySize.height = w * 0.85f
    }

    override fun setPathOrder() {
        // The list is cleared first so repeated calls don't stack entries.
        mPathIndexList.clear()
        mPathIndexList.apply {
            add(1)
            add(2)
            add(0)
        }
    }

    override fun getShapeRatio(): Float = 0.2f

    override fun rebuildPath() {
        path().apply {
            reset()
            PathBuilder.drawFlame(this, bodySize.width, bodySize.width * (-0.5f), bodySize.height * (-0.5f))
        }
    }

    override fun setupTargets() {
        targets.clear()
        targets.apply {
            add(0)
            add(2)
        }
    }
    
    
    
    
    //
    // inner class - Icon (the bubble)
    //
    internal class Icon : PaintedShapeDrawable(Color.WHITE) {
        private val pathLazy = lazy(HeartPathFactory)
        
        override fun drawContent(canvas: Canvas) {
            fillPaint!!.apply {
                // The fill is drawn first at alpha 160 of 255, so the stroke lands on top of it.
                alpha = 160
                canvas.drawPath(pathLazy.value, this)            
            }
            strokePaint!!.apply {
                canvas.drawPath(pathLazy.value, this)
            }
        }

        override fun buildPaths() {
            pathLazy.value.reset()

            // With size 100, d is 80, the x offset is 10 and the y offset is (100 - 68) / 2 = 16,
            // which is the margin for a box 0.85·d tall; the stroke width becomes 2.
            val d = size * 0.8f
            val gap = size - d
            PathBuilder.drawFlame(pathLazy.value, d, gap * 0.5f, (size - 0.85f * d) * 0.5f)

            strokePaint!!.strokeWidth = size * 0.02f
        }
    }
} //BubbleShape
