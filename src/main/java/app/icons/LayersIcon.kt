/*
 * Layers three fills: a translucent gray copy of an orbit or wheel outline shifted by 5% of size,
 * the same outline in white, and a dark red skewed body raised by 4%. buildPaths builds both paths
 * and the offsets from size. drawContent reuses fillPaint and recolors it before each layer, so
 * later layers cover earlier ones.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.PathBuilder
import colors.PaintUtils
import drawing.PathRenderer

class LayersIcon(private val variant: Int) : BaseIconDrawable() {

    private val bodyPath = Path()
    private val outlinePath = Path()
    private var outlineOffset = 0f
    private var bodyOffsetY = 0f

    override fun buildPaths() {
        // Body (Front) - Skewed shape
        bodyPath.reset()
        // A body 0.56 × size wide, offset by 0.22, leaves equal margins: at size 100, (100 − 56) /
        // 2 = 22.
        PathBuilder.drawSkewedShape(bodyPath, size * 0.56f)
        // Center it
        val bodyOffset = size * 0.22f
        bodyPath.offset(bodyOffset, bodyOffset)

        // Outline (Back) - Variant shape
        outlinePath.reset()
        // Variants other than 0 or 1 leave the outline path empty, so only the body appears.
        when (variant) {
            0 -> PathBuilder.drawOrbit(outlinePath, size)
            1 -> PathBuilder.drawWheel(outlinePath, size)
        }

        // Layout
        outlineOffset = size * 0.05f
        bodyOffsetY = size * -0.04f
    }

    override fun computeBounds() {
        val s = size
        obtainRect().set(s * 0.05f, s * 0.05f, s * 0.98f, s * 0.95f)
    }

    override fun getPaintTypes(): IntArray {
        return intArrayOf(1) // Fill Only
    }

    override fun drawContent(canvas: Canvas) {
        // Translucent gray (alpha 0x55)
        fillPaint.color = 0x55555555

        // Draw Outline (Back) - offset copy
        canvas.save()
        canvas.translate(outlineOffset, outlineOffset)
        PathRenderer.drawPath(fillPaint, canvas, outlinePath, fillPaint)

        // Solid white outline
        PaintUtils.setColor(fillPaint, 0xFFFFFFFF)
        canvas.drawPath(outlinePath, fillPaint)

        // Draw Body (Front) in dark red
        PaintUtils.setColor(fillPaint, 0xFFAA0000)

        canvas.save()
        canvas.translate(0f, bodyOffsetY)
        PathRenderer.drawPath(fillPaint, canvas, bodyPath, fillPaint)
    }

    override fun setupPaint() {}
}
