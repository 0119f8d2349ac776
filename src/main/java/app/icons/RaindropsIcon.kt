/*
 * Draws three rotated droplets with a body shape above them, either outlined or shadowed. The
 * constructor picks the paint setup from outlined. buildPaths derives the paths, drop positions
 * and rotation pivot from sizePx. drawContent must come after buildPaths, because the position
 * array is lateinit and reading it earlier throws.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.PointF
import app.chooser.PathBuilder
import colors.PaintUtils

class RaindropsIcon(private val outlined: Boolean) : BaseIconDrawable() {

    private val bodyPath = Path()
    private val dropPath = Path()
    private var dropSize = 0f
    private var pivotX = 0f
    private var pivotY = 0f
    private lateinit var mRaindropPosArray: Array<android.graphics.PointF>

    init {
        if (!outlined) {
            clearPaints()
            PaintUtils.setShadow(fillPaint, 1f, 1f, 1f, 0xFF000000)
        } else {
            PaintUtils.setColor(strokePaint, 0xFFAABBCC)
        }
    }

    override fun setupPaint() {}

    override fun buildPaths() {
        bodyPath.reset()
        PathBuilder.drawSwoosh(bodyPath, sizePx)
        bodyPath.offset(0f, -sizePx * 0.18f)

        // At sizePx 100, each drop path is built 30px large, with its rotation pivot at (15, 15)
        // in the drop's own coordinates.
        dropSize = sizePx * 0.30f
        pivotX = dropSize * 0.5f
        pivotY = pivotX

        dropPath.reset()
        PathBuilder.drawDroplet(dropPath, dropSize)
        if (outlined) {
            strokePaint.strokeWidth = sizePx * 0.03f
        }

        mRaindropPosArray = arrayOf(
            PointF(sizePx * 0.1f, sizePx * 0.48f),
            PointF(sizePx * 0.3f, sizePx * 0.65f),
            PointF(sizePx * 0.55f, sizePx * 0.55f)
        )
    }

    override fun drawContent(canvas: Canvas) {
        PaintUtils.setColor(fillPaint, 0xFFFFFFFF)

        for (i in 0 until 3) {
            canvas.save()
            val pos = mRaindropPosArray[i]
            canvas.translate(pos.x, pos.y)
            // The translate comes first, so each 20-degree turn happens about the pivot at that
            // drop's own position.
            canvas.rotate(20f, pivotX, pivotY)
            canvas.drawPath(dropPath, fillPaint)
            if (outlined) {
                canvas.drawPath(dropPath, strokePaint)
            }
            canvas.restore()
        }

        // The body is drawn after the drops, so it covers any drop it overlaps.
        if (outlined) {
            PaintUtils.setColor(fillPaint, 0xFF777777)
            canvas.drawPath(bodyPath, fillPaint)
            canvas.drawPath(bodyPath, strokePaint)
        } else {
            canvas.drawPath(bodyPath, fillPaint)
        }
    }

    override fun computeBounds() {
        obtainRect().set(0f, 0f, sizePx, sizePx)
    }
}
