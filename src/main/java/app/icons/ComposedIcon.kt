/*
 * Draws a composite badge: a hexagon path filled yellow and outlined, with five child icon
 * drawables laid over it at fixed fractions of size. buildPaths sizes each child through setBounds
 * and stores its offset, then drawContent translates to each offset and draws the child.
 * buildPaths must therefore run before drawContent whenever size changes. The two side figures are
 * one DualPathIcon drawn twice, with rotation -10 and then 10, so its rotation is whatever the
 * last draw set.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.PathBuilder
import drawing.PathRenderer
import colors.setColorLong

class ComposedIcon : BaseIconDrawable() {
    private val path = Path()

    private val bigShape = StackedCircleIcon(0xFFFF0000)
    private val smallShape = RotatingIcon(1, true).apply { rotation = 5 }
    private val leftShape = DualPathIcon()
    private val tailShape = EditIcon().apply { rotation = 35 }

    private var bigOffsetX = 0f
    private var bigOffsetY = 0f
    private var leftOffsetX = 0f
    private var leftOffsetY = 0f
    private var rightOffsetX = 0f
    private var rightOffsetY = 0f
    private var smallOffsetX = 0f
    private var smallOffsetY = 0f
    private var tailOffsetX = 0f
    private var tailOffsetY = 0f

    override fun computeBounds() {
        obtainRect().set(0f, 0f, size, size)
    }

    override fun buildPaths() {
        path.reset()
        PathBuilder.drawHexBadge(path, size)
        strokePaint!!.strokeWidth = size * 0.025f

        // Each child is square and its offsets use the same units as size. For example, size 100
        // gives a big child of about 76, placed at x (100 - 76) * 0.5 = 12 and y 11.
        val bigSize = androidx.activity.z.y(size * 0.76f)
        bigShape.setBounds(0, 0, bigSize, bigSize)
        bigOffsetX = (size - bigSize) * 0.5f
        bigOffsetY = size * 0.11f

        val smallerSize = androidx.activity.z.y(size * 0.3f)
        leftShape.setBounds(0, 0, smallerSize, smallerSize)
        leftOffsetX = size * 0.18f
        leftOffsetY = size * 0.26f
        // The right figure reuses the left figure's y and differs only in x, 0.52 against 0.18 of
        // size.
        rightOffsetX = size * 0.52f
        rightOffsetY = leftOffsetY

        val smallSize = androidx.activity.z.y(size * 0.33f)
        smallShape.setBounds(0, 0, smallSize, smallSize)
        smallOffsetX = size * 0.0f
        smallOffsetY = size * 0.65f

        val tailSize = androidx.activity.z.y(size * 0.4f)
        tailShape.setBounds(0, 0, tailSize, tailSize)
        tailOffsetX = size * 0.72f
        tailOffsetY = size * 0.175f
    }

    override fun drawContent(canvas: Canvas) {
        val p = path
        canvas.drawPath(p, fillPaint!!)
        val stroke = strokePaint
        PathRenderer.drawPathAndSave(stroke, canvas, p, stroke)
        canvas.translate(bigOffsetX, bigOffsetY)
        bigShape.draw(canvas)
        canvas.restore()

        // Each child draw below is wrapped in save and restore, so the translations do not add up
        // from one child to the next.
        canvas.save()
        canvas.translate(leftOffsetX, leftOffsetY)
        // Rotation is set before each draw because both side figures are the same drawable object.
        leftShape.rotation = -10
        leftShape.draw(canvas)
        canvas.restore()

        canvas.save()
        canvas.translate(rightOffsetX, rightOffsetY)
        leftShape.rotation = 10
        leftShape.draw(canvas)
        canvas.restore()

        canvas.save()
        canvas.translate(smallOffsetX, smallOffsetY)
        smallShape.draw(canvas)
        canvas.restore()

        canvas.save()
        canvas.translate(tailOffsetX, tailOffsetY)
        tailShape.draw(canvas)
        canvas.restore()
    }

    override fun setupPaint() {
        fillPaint!!.setColorLong(0xFFF2C600)
    }
}
