/*
 * Draws a yellow, shadowed zigzag, a notched highlight, two copies of a ShapeLayer child, a
 * translucent dark shape and a hand-built tail path. buildPaths sizes the child and builds all
 * four paths. drawContent switches the single fill paint's color and shadow between steps, so the
 * order of those steps decides which parts carry a shadow.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import androidx.activity.z
import app.chooser.lineToScaled
import app.chooser.quadToEnd
import app.chooser.PathBuilder
import drawing.PathRenderer
import colors.PaintUtils

class LayeredStrokeIcon : BaseIconDrawable() {

    private val innerGroup = ShapeLayer()
    private val ringPath = Path()
    private val highlightPath = Path()
    private val tailPath = Path()
    private val shadowPath = Path()

    private var offsetY7 = 0f
    private var offsetX10 = 0f
    private var gapY = 0f

    override fun setupPaint() {}

    override fun getPaintTypes(): IntArray = intArrayOf(1)

    override fun computeBounds() {
        val s = size
        obtainRect().set(0f, s * 0.05f, s.toFloat(), s * 0.9f)
    }

    override fun buildPaths() {
        val s = size

        val groupSize = z.y(s * 0.7f)
        innerGroup.setBounds(0, 0, groupSize, groupSize)
        gapY = s * 0.2f
        // The first child copy's x offset equals the gap used as the second copy's y offset, both
        // 0.2 of the size.
        offsetX10 = gapY
        offsetY7 = s * 0.1f

        shadowPath.reset()
        PathBuilder.drawSkewedShape(shadowPath, groupSize.toFloat())
        // The skewed shape is built at the child's side length and then moved 0.1 of the size
        // right and 0.2 down.
        shadowPath.offset(s * 0.1f, s * 0.2f)

        ringPath.reset()
        PathBuilder.drawZigzag(ringPath, s)

        highlightPath.reset()
        PathBuilder.drawTriangleNotch(highlightPath, s)

        tailPath.reset()
        tailPath.moveTo(s * 0.1f, s * 0.76f)
        tailPath.lineTo(s * 0.1f, s * 0.71f)
        // Each lineToScaled call returns a value that the next call takes, so these steps must
        // stay in this order.
        val p8 = lineToScaled(s, 0.828f, tailPath, s * 0.026f, s, 0.166f)
        val p24 = lineToScaled(s, 0.785f, tailPath, p8, s, 0.11f)
        val p36 = lineToScaled(s, 0.775f, tailPath, p24, s, 0.35f)
        val p25 = lineToScaled(s, 0.59f, tailPath, p36, s, 0.37f)
        quadToEnd(s, 0.57f, tailPath, p25, s * 0.575f, p36)
    }

    override fun drawContent(canvas: Canvas) {
        PaintUtils.setColor(fillPaint!!, 0xFFF2C600)
        PaintUtils.setShadow(fillPaint!!, 1f, 1f, 1f, 0xFF000000)
        canvas.drawPath(ringPath, fillPaint!!)

        PathRenderer.drawPathAndSave(fillPaint, canvas, highlightPath, fillPaint)

        canvas.translate(offsetX10, offsetY7)
        innerGroup.draw(canvas)
        canvas.restore()

        // The shadow is cleared before the translucent shape so that this shape is drawn without
        // one.
        fillPaint!!.color = 0x55000000
        PaintUtils.setShadow(fillPaint!!, 0f, 0f, 0f, 0L)
        PathRenderer.drawPathAndSave(fillPaint, canvas, shadowPath, fillPaint)

        canvas.translate(0f, gapY)
        innerGroup.draw(canvas)
        canvas.restore()

        // The color and shadow are set again because the translucent step replaced them.
        PaintUtils.setColor(fillPaint!!, 0xFFF2C600)
        PaintUtils.setShadow(fillPaint!!, 1f, 1f, 1f, 0xFF000000)
        canvas.drawPath(tailPath, fillPaint!!)
    }
}
