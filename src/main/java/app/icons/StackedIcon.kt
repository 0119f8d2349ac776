/*
 * Draws one ControlBlendC child twice, at full size and at scale 0.66, and one smaller
 * ControlBlendD, each placed with a canvas translate. buildPaths sets child bounds and offsets
 * from size; drawContent only moves the canvas.
 */
package app.icons

import android.graphics.Canvas
import kotlin.math.roundToInt

class StackedIcon : BaseIconDrawable() {

    private val firstChild = ControlBlendC()
    private val secondChild = ControlBlendD()

    private var firstX = 0f
    private var firstY = 0f
    private var secondX = 0f
    private var secondY = 0f
    private var thirdX = 0f
    private var thirdY = 0f

    override fun getPaintTypes(): IntArray {
        return intArrayOf()
    }

    override fun buildPaths() {
        val mainSize = (size * 0.80f).roundToInt()
        val topSize = (size * 0.40f).roundToInt()

        firstChild.setBounds(0, 0, mainSize, mainSize)
        secondChild.setBounds(0, 0, topSize, topSize)

        firstX = size * 0.08f
        // A negative y lifts the large copy 5% of size above the top edge.
        firstY = size * -0.05f
        secondX = size * 0.33f
        secondY = size * 0.35f
        thirdX = size * 0.03f
        thirdY = size * 0.45f
    }

    override fun computeBounds() {
        rectF.set(size * 0.05f, 0f, size * 0.95f, size * 1f)
    }

    override fun setupPaint() = Unit

    override fun drawContent(canvas: Canvas) {
        canvas.save()
        canvas.translate(firstX, firstY)
        firstChild.scale = 1f
        firstChild.draw(canvas)
        canvas.restore()

        canvas.save()
        canvas.translate(secondX, secondY)
        // scale stays 0.66 after this until the next drawContent sets it back to 1 before the
        // first copy.
        firstChild.scale = 0.66f
        firstChild.draw(canvas)
        canvas.restore()

        canvas.save()
        canvas.translate(thirdX, thirdY)
        secondChild.draw(canvas)
        canvas.restore()
    }
}
