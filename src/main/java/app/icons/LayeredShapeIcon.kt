/*
 * Draws a full-size star, then a centred layered icon and a smaller line pair in the upper right,
 * each placed by a canvas translate computed in buildPaths. It uses no paints of its own.
 */
package app.icons

import android.graphics.Canvas
import androidx.activity.z

class LayeredShapeIcon : BaseIconDrawable() {
    private val starIcon = StarIcon(true)
    private val layeredIcon = LayeredIcon()
    private val linePairIcon = LinePairIcon(0)
    private var layerX = 0f
    private var layerY = 0f
    private var shapeX = 0f
    private var shapeY = 0f

    override fun getPaintTypes(): IntArray = intArrayOf()

    override fun drawContent(canvas: Canvas) {
        starIcon.draw(canvas)
        canvas.save()
        canvas.translate(layerX, layerY)
        layeredIcon.draw(canvas)
        canvas.restore()
        canvas.save()
        canvas.translate(shapeX, shapeY)
        linePairIcon.draw(canvas)
        canvas.restore()
    }

    override fun setupPaint() {
    }

    override fun buildPaths() {
        val boundsWidth = width
        val boundsHeight = height
        starIcon.setBounds(0, 0, boundsWidth, boundsHeight)
        val layerSize = z.y(size * 0.60f)
        layeredIcon.setBounds(0, 0, layerSize, layerSize)
        layerX = (size - layerSize) * 0.5f
        // With size 100 and a layerSize of 60, the layer runs from x 20 to 80 and from y 20 to 80.
        layerY = size * 0.20f
        val accentSize = z.y(size * 0.40f)
        linePairIcon.setBounds(0, 0, accentSize, accentSize)
        // A 0.4 accent placed at x 0.6 ends exactly at the right edge.
        shapeX = size * 0.60f
        shapeY = size * 0.1f
    }

    override fun computeBounds() {
        obtainRect().set(0f, 0f, size, size)
    }
}
