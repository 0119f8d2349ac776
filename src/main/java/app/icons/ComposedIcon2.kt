/*
 * Composes a yellow-filled hexagonal badge frame with a red center part and two tilted arrow
 * drawables. buildPaths sizes each child with setBounds and stores its offset in fields.
 * drawContent then draws the frame and translates the canvas to each stored offset before drawing
 * a child, so buildPaths must run after size changes.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import androidx.activity.z
import app.chooser.PathBuilder
import drawing.PathRenderer
import colors.PaintUtils

class ComposedIcon2 : BaseIconDrawable() {

    private val framePath = Path()

    private val centerShape = BadgePart(0xFFFF0000)
    private val leftArrow = MirroredIconDrawable(1)
    private val rightArrow = MirroredIconDrawable(0)
    private var centerX2 = 0f
    private var centerY2 = 0f
    private var rightX = 0f
    private var rightY = 0f
    private var leftX = 0f
    private var leftY = 0f

    init {
        // The tilts are set once here, and buildPaths only resizes and repositions the arrows.
        leftArrow.rotation = -15
        rightArrow.rotation = 15
    }

    override fun setupPaint() {
        PaintUtils.setColor(fillPaint!!, 0xFFF2C600)
    }

    override fun buildPaths() {
        framePath.reset()
        PathBuilder.drawHexBadge(framePath, size)
        strokePaint!!.strokeWidth = size * 0.025f

        val centerSize = z.y(size * 0.76f)
        centerShape.setBounds(0, 0, centerSize, centerSize)
        // This centers the badge horizontally: if size is 100 and centerSize is 76, the offset is
        // 12.
        centerX2 = (size - centerSize) * 0.5f
        centerY2 = size * 0.11f

        val arrowSize = z.y(size * 0.38f)
        leftArrow.setBounds(0, 0, arrowSize, arrowSize)
        rightArrow.setBounds(0, 0, arrowSize, arrowSize)

        leftX =  0.00f * size
        leftY = size * 0.57f
        // Both arrows share one row. The right one starts at 0.62 of size, so an arrow 0.38 of
        // size wide reaches the right edge.
        rightX = size * 0.62f
        rightY = leftY
    }

    override fun drawContent(canvas: Canvas) {
        // Внешняя рамка
        canvas.drawPath(framePath, fillPaint!!)
        PathRenderer.drawPathAndSave(strokePaint, canvas, framePath, strokePaint)
        // Центр
        canvas.translate(centerX2, centerY2)
        centerShape.draw(canvas)
        canvas.restore()

        // Левая стрелка
        canvas.save()
        // Each arrow has its own save/restore, so its translation does not carry into the next
        // draw.
        canvas.translate(leftX, leftY)
        leftArrow.draw(canvas)
        canvas.restore()

        // Правая стрелка
        canvas.save()
        canvas.translate(rightX, rightY)
        rightArrow.draw(canvas)
        canvas.restore()
    }

    override fun computeBounds() {
        obtainRect().set(0f, 0f, size, size)
    }
}
