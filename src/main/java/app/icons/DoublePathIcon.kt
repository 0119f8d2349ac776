/*
 * Builds two closed pieces in one Path, a lower piece and a narrower upper piece. It draws them
 * filled and then stroked, so the outline lies over the fill.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.quadToScaled
import colors.setColorLong

class DoublePathIcon : BaseIconDrawable() {
    private val shapePath = Path()

    override fun drawContent(canvas: Canvas) {
        canvas.drawPath(shapePath, fillPaint!!)
        // The stroke colour is set here on every draw because setupPaint leaves both paints
        // untouched.
        strokePaint!!.setColorLong(0xFFF2C600L)
        canvas.drawPath(shapePath, strokePaint!!)
    }

    override fun setupPaint() {
    }

    override fun buildPaths() {
        shapePath.reset()
        val startX = size * 0.25f
        val topY = size * 0.38f
        shapePath.moveTo(startX, topY)
        shapePath.quadTo(size * 0.1f, size * 0.7f, size * 0.3f, size * 0.84f)
        val dipX = size * 0.5f
        val dipY = size * 0.95f
        shapePath.quadTo(dipX, dipY, size * 0.7f, size * 0.84f)
        // The x returned here is reused as the right-hand x in both pieces, so their right edges
        // line up.
        val sideX = quadToScaled(size, 0.765f, shapePath, size * 0.9f, size * 0.7f, topY, size, 0.62f)
        shapePath.lineTo(sideX, size * 0.55f)
        shapePath.lineTo(size * 0.5f, size * 0.43f)
        shapePath.lineTo(size * 0.38f, size * 0.56f)
        shapePath.close()
        shapePath.moveTo(size * 0.27f, size * 0.33f)
        val topDipY = size * 0.13f
        shapePath.quadTo(size * 0.37f, topDipY, dipX, topDipY)
        val longDipX = size * 0.75f
        shapePath.quadTo(size * 0.65f, topDipY, longDipX, size * 0.33f)
        // With size 100, this edge sits at y 48 against 55 for the lower piece, and the middle
        // point sits at 36 against 43. That leaves a band of about 7 to 8 units between the two
        // pieces.
        shapePath.lineTo(sideX, size * 0.48f)
        shapePath.lineTo(size * 0.5f, size * 0.36f)
        shapePath.lineTo(size * 0.38f, size * 0.48f)
        shapePath.close()
        strokePaint!!.strokeWidth = size * 0.02f
    }

    override fun computeBounds() {
        obtainRect().set(0f, 0f, size, size)
    }
}
