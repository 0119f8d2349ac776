/*
 * Composites two LeafIcon drawables and a translucent dark shape. The larger back icon is drawn
 * shifted right and down, then the shape, then the smaller front icon lowered by gapOffset.
 * buildPaths sets both child icons' square bounds and all offsets from sz.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.PathBuilder
import drawing.PathRenderer

class LayeredBoxIcon : BaseIconDrawable() {
    private val frontBox = LeafIcon()
    private val backBox = LeafIcon()
    private val linePath = Path()

    private var shadowX = 0f
    private var shadowY = 0f
    private var gapOffset = 0f

    override fun getPaintTypes() = intArrayOf(1)

    override fun setupPaint() {
        // Semi-transparent black fill used for linePath.
        fillPaint!!.color = 0x55000000
    }

    override fun computeBounds() {
        rectF.set(0f, sz*0.05f, sz, sz*0.9f)
    }

    override fun buildPaths() {
        val lh = sz * 0.75f

        val b1 = androidx.activity.z.y(lh)
        // The front icon's bounds are square, taken from 75% of sz.
        frontBox.setBounds(0, 0, b1, b1)

        gapOffset = sz * 0.2f

        linePath.reset()
        // linePath is built at the front icon's integer size b1, so the shape and the front icon
        // share a scale. It is then moved by 10% and 20% of sz.
        PathBuilder.drawSkewedShape(linePath, b1.toFloat())
        linePath.offset(sz*0.1f, sz*0.2f)

        val b2 = androidx.activity.z.y(sz*0.9f)
        backBox.setBounds(0, 0, b2, b2)

        shadowX = sz * 0.1f
        shadowY = sz * 0.05f
    }

    override fun drawContent(canvas: Canvas) {
        canvas.save()
        // The save and restore confine this shift to the back icon.
        canvas.translate(shadowX, shadowY)
        backBox.draw(canvas)
        canvas.restore()

        PathRenderer.drawPathAndSave(fillPaint!!, canvas, linePath, fillPaint!!)

        canvas.translate(0f, gapOffset)
        frontBox.draw(canvas)
        canvas.restore()
    }
}
