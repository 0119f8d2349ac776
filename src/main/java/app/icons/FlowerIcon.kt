/*
 * Draws three copies of one star-burst path, each stamped six times around the centre and each
 * with its own shift and tilt. buildPaths builds the path and stores the shifts that drawContent
 * reads, so it must run before drawing. Each copy is stroked and then filled, and save and restore
 * keep each copy's translate and rotate out of the next one.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.PathBuilder
import colors.PaintUtils

class FlowerIcon : BaseIconDrawable() {
    private val path = Path()

    private var offsetX11 = 0f
    private var offsetY8 = 0f
    private var offset2X = 0f
    private var offset2Y = 0f
    private var offset3X = 0f
    private var offset3Y = 0f

    override fun setupPaint() {
        PaintUtils.setColor(strokePaint!!, 0xFFAABBCC)
    }

    override fun buildPaths() {
        val half = size * 0.5f

        path.apply {
            reset()
            PathBuilder.drawStarBurst(this, half)
            // The burst is built at half the size and then moved a quarter of the size right and
            // down, which is 25, 25 at size 100.
            offset(size * 0.25f, size * 0.25f)
        }

        // The stroke width is a hundredth of half the size, 0.5 at size 100.
        strokePaint!!.strokeWidth = half * 0.01f
        offsetX11 = -size * 0.25f
        offsetY8 = size * 0.05f
        offset2X = size * 0.25f
        offset2Y = offset2X
        offset3X = size * 0.15f
        // The third copy moves right by 0.15 of the size and up by a quarter, which reuses the
        // first copy's x shift.
        offset3Y = offsetX11
    }

    override fun drawContent(canvas: Canvas) {
        val p = path

        canvas.save()
        canvas.translate(offsetX11, offsetY8)
        canvas.rotate(5f, centerX, centerY)

        // Six turns of 60 degrees add up to 360, so the fill loop below starts at the same angle
        // as this stroke loop and covers the same six positions.
        repeat(6) {
            canvas.drawPath(p, strokePaint!!)
            canvas.rotate(60f, centerX, centerY)
        }

        repeat(6) {
            canvas.drawPath(p, fillPaint!!)
            canvas.rotate(60f, centerX, centerY)
        }

        canvas.restore()
        canvas.save()

        canvas.translate(offset2X, offset2Y)
        canvas.rotate(-5f, centerX, centerY)

        repeat(6) {
            canvas.drawPath(p, strokePaint!!)
            canvas.rotate(60f, centerX, centerY)
        }

        repeat(6) {
            canvas.drawPath(p, fillPaint!!)
            canvas.rotate(60f, centerX, centerY)
        }

        canvas.restore()
        canvas.save()
        canvas.translate(offset3X, offset3Y)
        canvas.rotate(15f, centerX, centerY)

        repeat(6) {
            canvas.drawPath(p, strokePaint!!)
            canvas.rotate(60f, centerX, centerY)
        }

        repeat(6) {
            canvas.drawPath(p, fillPaint!!)
            canvas.rotate(60f, centerX, centerY)
        }

        canvas.restore()
    }

    override fun computeBounds() {
        obtainRect().set(0f, 0f, size.toFloat(), size.toFloat())
    }
}
