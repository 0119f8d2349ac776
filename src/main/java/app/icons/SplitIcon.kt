/*
 * Layers a brown leaf base, three black or translucent shapes, a beige half-moon and a mirrored
 * pair of tilted brown frames, all scaled from size. buildPaths places every path and sets stroke
 * widths; drawContent switches the shared fillPaint and strokePaint between layers, so each
 * layer's colour must be set just before its draws, and later layers paint over earlier ones.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.PathBuilder
import drawing.PathRenderer
import colors.PaintUtils

class SplitIcon : BaseIconDrawable() {

    private val bodyPath = Path()
    private val leftHalf = Path()
    private val rightHalf = Path()
    private val topPath = Path()
    private val midPath = Path()
    private val bottomPath = Path()

    private var outlineStroke = 0f
    private var innerStroke = 0f
    private var splitOffset = 0f

    override fun buildPaths() {
        bodyPath.reset()
        PathBuilder.drawHeartLeaf(bodyPath, size * 0.90f)
        bodyPath.offset(size * 0.05f, size * 0.32f)

        val iconSize = size * 0.84f

        leftHalf.reset()
        PathBuilder.drawHalfMoon(leftHalf, iconSize)

        rightHalf.reset()
        PathBuilder.drawOvalFrame(rightHalf, iconSize)

        leftHalf.offset(size * 0.08f, size * 0.18f)
        rightHalf.offset(size * 0.08f, size * 0.18f)

        // These follow iconSize, not size, so they scale with the smaller half-moon and frame: at
        // size 100, iconSize is 84, splitOffset 11.76 and innerStroke 1.68.
        splitOffset = iconSize * 0.14f
        innerStroke = iconSize * 0.02f

        val offsetX = 0f
        val offsetY = -0.14f

        topPath.reset()
        PathBuilder.drawLeafBanner(topPath, size)

        midPath.reset()
        PathBuilder.drawSpiral(midPath, size)

        bottomPath.reset()
        PathBuilder.drawBowl(bottomPath, size)

        // offsetY is a fraction of size, so at size 100 all three shapes move 14 px up; an offsetX
        // of 0 leaves them in place horizontally.
        topPath.offset(size * offsetX, size * offsetY)
        midPath.offset(size * offsetX, size * offsetY)
        bottomPath.offset(size * offsetX, size * offsetY)

        outlineStroke = size * 0.02f
    }

    override fun computeBounds() {
        rectF.set(0f, size * 0.15f, size * 1f, size * 0.9f)
    }

    override fun setupPaint() = Unit

    override fun drawContent(canvas: Canvas) {
        PaintUtils.setColor(fillPaint, 0xFF785229)
        canvas.drawPath(bodyPath, fillPaint)

        PaintUtils.setColor(fillPaint, 0xFF000000)
        PaintUtils.setColor(strokePaint, 0xFF000000)
        strokePaint.strokeWidth = outlineStroke

        canvas.drawPath(topPath, fillPaint)
        // From here midPath and bottomPath both get this translucent white fill plus a black
        // outline; only topPath is solid black.
        fillPaint.color = 0x55FFFFFF
        canvas.drawPath(midPath, fillPaint)
        canvas.drawPath(midPath, strokePaint)
        canvas.drawPath(bottomPath, fillPaint)
        canvas.drawPath(bottomPath, strokePaint)

        PaintUtils.setColor(fillPaint, 0xFFE6C487)
        PaintUtils.setColor(strokePaint, 0xFF785229)
        strokePaint.strokeWidth = innerStroke
        canvas.drawPath(leftHalf, fillPaint)
        canvas.drawPath(leftHalf, strokePaint)

        PaintUtils.setColor(fillPaint, 0xFF785229)

        canvas.save()
        canvas.translate(-splitOffset, 0f)
        canvas.rotate(20f, centerX, centerY)
        canvas.drawPath(rightHalf, fillPaint)
        canvas.restore()

        canvas.save()
        canvas.translate(splitOffset, 0f)
        canvas.rotate(-20f, centerX, centerY)
        PathRenderer.drawPath(fillPaint, canvas, rightHalf, fillPaint)
    }
}
