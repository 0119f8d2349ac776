/*
 * Stacks three equal-sized children, centred horizontally and shifted to different heights, and
 * passes innerColor on to the outlined one.
 */
package app.icons

import android.graphics.Canvas
import androidx.activity.z

class StackedCircleIcon(
    innerColor: Long
) : BaseIconDrawable() {
    private val branch = BranchIcon(0xFFAA0000L, 0xFFFF0000L)
    private val outlined = OutlinedCurveIcon(innerColor)
    private val split = SplitIcon()
    private var offsetX = 0f
    private var topY = 0f
    private var bottomY = 0f
    private var middleY = 0f

    override fun drawContent(canvas: Canvas) {
        canvas.save()
        canvas.translate(offsetX, topY)
        branch.draw(canvas)
        canvas.restore()
        canvas.save()
        canvas.translate(offsetX, middleY)
        outlined.draw(canvas)
        canvas.restore()
        canvas.save()
        canvas.translate(offsetX, bottomY)
        split.draw(canvas)
        canvas.restore()
    }

    override fun setupPaint() {
    }

    override fun buildPaths() {
        val layerSize = z.y(size * 0.9f)
        split.setBounds(0, 0, layerSize, layerSize)
        branch.setBounds(0, 0, layerSize, layerSize)
        outlined.setBounds(0, 0, layerSize, layerSize)
        // With size 100 and a layerSize of 90, each child starts at x 5.
        offsetX = (size - layerSize) * 0.5f
        // The negative offset lifts the branch 0.19 of size above the top edge.
        topY = size * -0.19f
        // The split sits at 0.16 but is drawn last, so it lies above the outlined child even
        // though the outlined one sits lower, at 0.31.
        bottomY = size * 0.16f
        middleY = size * 0.31f
    }

    override fun computeBounds() {
        obtainRect().set(0f, 0f, size, size)
    }
}
