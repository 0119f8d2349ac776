/*
 * Draws an outline path chosen by variant, with a translucent offset shadow beneath it, then three
 * stroked Z-shaped stripes across the middle. buildPaths sets both paths plus the stroke width and
 * offsets that drawContent reads. The fill colour and stroke width are applied again on each draw.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.PathBuilder
import drawing.PathRenderer
import colors.setColorLong

class StripedIcon(val variant: Int) : BaseIconDrawable() {
    private val stripesPath = Path()
    private val outlinePath = Path()
    private var strokeWidth = 0f
    private var bottomOffset = 0f
    private var inset = 0f

    override fun drawContent(canvas: Canvas) {
        // The 0x55 alpha byte makes the shadow partly transparent. The colour is reset to opaque
        // before the outline is drawn.
        fillPaint!!.setColor(0x55555555)
        canvas.save()
        canvas.translate(inset, inset)
        // Shadow: the outline drawn offset, then the state restored
        PathRenderer.drawPath(fillPaint, canvas, outlinePath, fillPaint)
        fillPaint!!.setColorLong(0xFFFFFFFFL)
        // The outline is drawn untranslated, so the shadow shows inset (0.05 of size) down and to
        // the right of it.
        canvas.drawPath(outlinePath, fillPaint!!)
        strokePaint!!.strokeWidth = strokeWidth
        canvas.save()
        canvas.translate(0f, bottomOffset)
        // The stripes are moved up by bottomOffset, and the matching restore happens inside
        // drawPath.
        PathRenderer.drawPath(strokePaint, canvas, stripesPath, strokePaint)
    }

    override fun setupPaint() {
        strokePaint!!.setColorLong(0xFF000000L)
    }

    override fun buildPaths() {
        outlinePath.reset()
        // Any variant other than 0 or 1 leaves outlinePath empty, so only the stripes appear.
        when (variant) {
            0 -> PathBuilder.drawOrbit(outlinePath, size)
            1 -> PathBuilder.drawWheel(outlinePath, size)
        }
        stripesPath.reset()
        val glyphSize = size * 0.66f
        val topY = glyphSize * 0.39f
        stripesPath.moveTo(glyphSize * 0.12f, topY)
        stripesPath.lineTo(glyphSize * 0.28f, topY)
        val bottomY = glyphSize * 0.61f
        stripesPath.lineTo(glyphSize * 0.14f, bottomY)
        stripesPath.lineTo(glyphSize * 0.32f, bottomY)
        stripesPath.moveTo(glyphSize * 0.40f, topY)
        stripesPath.lineTo(glyphSize * 0.56f, topY)
        stripesPath.lineTo(glyphSize * 0.42f, bottomY)
        stripesPath.lineTo(glyphSize * 0.60f, bottomY)
        stripesPath.moveTo(glyphSize * 0.68f, topY)
        stripesPath.lineTo(glyphSize * 0.84f, topY)
        stripesPath.lineTo(glyphSize * 0.70f, bottomY)
        stripesPath.lineTo(glyphSize * 0.88f, bottomY)
        // The stripes are laid out in a square 0.66 of size across and then shifted by 0.17 of
        // size. With size 100 they span x from about 24.9 to 75.1 and y from 42.74 to 57.26,
        // centred on 50.
        stripesPath.offset(size * 0.17f, size * 0.17f)
        strokeWidth = size * 0.04f
        bottomOffset = -size * 0.04f
        inset = size * 0.05f
    }

    override fun computeBounds() {
        obtainRect().set(size * 0.05f, size * 0.05f, size * 0.98f, size * 0.95f)
    }
}
