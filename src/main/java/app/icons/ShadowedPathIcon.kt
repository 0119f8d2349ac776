/*
 * Fills one path made of three closed contours, each of two cubic curves, using a fill paint that
 * carries a shadow layer. buildPaths rebuilds the contours from size. drawContent draws them in a
 * single call, so the shadow is rendered for the whole path at once.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.moveToScaled
import app.chooser.lineToScaled
import colors.PaintUtils

/**
 * Path icon with shadow layer.
 */
class ShadowedPathIcon : BaseIconDrawable() {

    private val path = Path()

    override fun setupPaint() {
        PaintUtils.setColor(fillPaint!!, 0xFFAA0000)
        // setShadowLayer takes a radius, an x offset, a y offset and a colour. This shadow has
        // radius 1 and is shifted one pixel right and one pixel down.
        fillPaint!!.setShadowLayer(1f, 1f, 1f, 0xFF000000.toInt())
    }

    override fun buildPaths() {
        path.reset()
        
        val s = size
        
        val startControl = moveToScaled(s, 0.3f, path, 0.14f * s, s, 0.335f)
        path.cubicTo(startControl, 0.375f * s, 0.35f * s, 0.585f * s, 0.125f * s, 0.67f * s)
        // sharedControl, the value returned here, is reused as the first control coordinate of the
        // second contour's opening curve.
        val sharedControl = lineToScaled(s, 0.79f, path, 0.15f * s, s, 0.43f)
        path.cubicTo(sharedControl, 0.51f * s, 0.38f * s, 0.415f * s, 0.17f * s, 0.19f * s)
        path.close()
        
        val secondControl = moveToScaled(s, 0.115f, path, 0.305f * s, s, 0.425f)
        path.cubicTo(secondControl, sharedControl, 0.505f * s, 0.5f * s, 0.885f * s, 0.455f * s)
        
        val thirdControl = lineToScaled(s, 0.365f, path, 0.795f * s, s, 0.595f)
        path.cubicTo(thirdControl, 0.475f * s, 0.42f * s, 0.375f * s, 0.435f * s, 0.15f * s)
        path.close()
        
        path.moveTo(0.305f * s, 0.895f * s)
        path.cubicTo(0.41f * s, 0.585f * s, 0.5f * s, 0.485f * s, 0.88f * s, 0.61f * s)
        path.cubicTo(
            lineToScaled(s, 0.675f, path, 0.775f * s, s, 0.52f),
            0.54f * s,
            0.415f * s,
            0.65f * s,
            0.42f * s,
            0.86f * s
        )
        path.close()
    }

    override fun drawContent(canvas: Canvas) {
        canvas.drawPath(path, fillPaint!!)
    }

    override fun computeBounds() {
        tempRect.set(
            0.1f * size,
            0.1f * size,
            0.9f * size,
            0.9f * size
        )
    }

    override fun getPaintTypes() = intArrayOf(1)
}
