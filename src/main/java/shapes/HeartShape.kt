/*
 * A BaseShape whose outline is the 13-point polygon from HeartPoints, plus an Icon drawable that
 * draws the same polygon, filled and stroked, in a square of side size. The body is 0.9 of its
 * width tall, which matches the point table: it spans 0 to 1 across and 0 to 0.9 down. When smooth
 * is set, the first six corners are rounded through ObjectUtils; otherwise straight segments join
 * all the points.
 */
package shapes

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import app.chooser.ObjectUtils
import app.icons3.PaintedShapeDrawable
import app.mirror.ui.IntSize
import app.shape3.BaseShape

internal class HeartShape(shapeSize: IntSize, x0: Float, y0: Float, origin: PointF) : BaseShape(shapeSize, x0, y0, origin) {
    init {
        rebuildPath()
        paint.strokeJoin = Paint.Join.ROUND
    }

    override fun applyDimensions() {
        // With sizeUnit 100 the body is 20 by 18.
        val w = sizeUnit * 0.2f

        bodySize.width = w
        bodySize.height = w * 0.9f
    }

    override fun setPathOrder() {
        mPathIndexList.clear()
        mPathIndexList.apply {
            add(1)
            add(2)
            add(0)
        }
    }

    override fun getShapeRatio(): Float = 0.2f

    override fun rebuildPath() {
        val p = ArrayList<PointF>()
        // Offsets of minus half the width and minus half the height center the point box on the
        // origin; for 20 by 18, x runs from -10 to 10 and y from -9 to 9.
        HeartPoints.addPoints(p, bodySize.width, bodySize.width * (-0.5f), bodySize.height * (-0.5f))

        path().apply {
            reset()
            if (smooth) {
                // The radius is 5% of the width, so 1 for width 20; corners at index 6 and later
                // stay sharp with radius 0.
                val radius = bodySize.width * 0.05f
                val cornerRadii = ArrayList<Float>()
                for (i in p.indices) {
                    cornerRadii.add(if (i < 6) radius else 0f)
                }
                ObjectUtils.addRoundedPolygonWithRadii(this, p, cornerRadii)
            } else {
                // The first point starts the contour, the rest are joined by lines, and close adds
                // the last edge back to the start.
                p.forEachIndexed { i, pointPt ->
                    if (i == 0)
                        this.moveTo(pointPt.x, pointPt.y)
                    else
                        this.lineTo(pointPt.x, pointPt.y)
                }
                this.close()
            }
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
    // inner class - Icon (the heart)
    //
    internal class Icon : PaintedShapeDrawable(Color.WHITE) {
        private val pathLazy = lazy(HeartIconPathFactory)
        
        override fun drawContent(canvas: Canvas) {
            fillPaint!!.apply {
                alpha = 160
                canvas.drawPath(pathLazy.value, this)            
            }
            strokePaint!!.apply {
                canvas.drawPath(pathLazy.value, this)
            }
        }

        override fun buildPaths() {
            // With size 100, d is 90 and the offsets are 5 and (100 - 81) / 2 = 9.5, so the points
            // span 5 to 95 across and 9.5 to 90.5 down, centered in the square.
            val d = size * 0.9f
            val gap = size - d
            val p = ArrayList<PointF>()
            HeartPoints.addPoints(p, d, gap * 0.5f, (size - 0.9f * d) * 0.5f)

            pathLazy.value.apply {
                reset()
                p.forEachIndexed { i, pointPt ->
                    if (i == 0)
                        this.moveTo(pointPt.x, pointPt.y)
                    else
                        this.lineTo(pointPt.x, pointPt.y)
                }
                this.close()
            }

            strokePaint!!.strokeWidth = size * 0.02f
        }
    }
    
    
    
    
    //
    // inner class - HeartPoints
    //
    class HeartPoints {
        companion object {
        
        fun addPoints(p: ArrayList<PointF>, scale: Float, offsetX: Float, offsetY: Float) {
            // Maps a unit point to scale times the point plus the offsets; for example, (0.2, 0)
            // with scale 20 and offsets (-10, -9) gives (-6, -9).
            fun PointF.s2(px: Float, py: Float) {
                this.x = offsetX + px * scale
                this.y = offsetY + py * scale
            }

            p.add(PointF().apply{s2(0.138f, 0.693f)})
            p.add(PointF().apply{s2(0.000f, 0.600f)})
            p.add(PointF().apply{s2(0.200f, 0.000f)})
            p.add(PointF().apply{s2(0.890f, 0.150f)})
            p.add(PointF().apply{s2(1.000f, 0.548f)})
            p.add(PointF().apply{s2(0.905f, 0.626f)})
            p.add(PointF().apply{s2(0.676f, 0.646f)})
            p.add(PointF().apply{s2(0.650f, 0.710f)})
            p.add(PointF().apply{s2(0.719f, 0.740f)})
            p.add(PointF().apply{s2(0.575f, 0.900f)})
            p.add(PointF().apply{s2(0.626f, 0.765f)})
            p.add(PointF().apply{s2(0.560f, 0.749f)})
            p.add(PointF().apply{s2(0.577f, 0.655f)})
        }
            
        } //companion object
    } //HeartPoints
} //HeartShape
