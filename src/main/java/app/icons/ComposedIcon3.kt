/*
 * Draws a filled and stroked notched-triangle background, then three child drawables over it, each
 * given square bounds scaled from size and shifted to its own offset. buildPaths derives the path,
 * stroke width, child bounds and offsets from size. drawContent only reads those fields, so until
 * buildPaths has run the offsets are 0f and every child sits at the origin.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.PathBuilder
import drawing.PathRenderer
import colors.setColorLong

class ComposedIcon3 : BaseIconDrawable() {

    private val path = Path()

    private val firstDrawable = StackedCircleIcon(0xFFFF0000)
    private val secondDrawable = SplitGlyph()
    private val thirdDrawable = InvertedShadowIcon(0)

    private var firstX = 0f
    private var firstY = 0f
    private var secondX = 0f
    private var secondY = 0f
    private var thirdX = 0f
    private var thirdY = 0f

    /**
     * Rotations are set once here. buildPaths changes only bounds and offsets, so the tilts stay
     * the same when size changes.
     */
    init {
        firstDrawable.rotation = -11
        thirdDrawable.rotation = 10
    }

    override fun buildPaths() {
        path.reset()

        PathBuilder.drawTriangleNotch(path, size)

        strokePaint!!.strokeWidth = size*0.025f

        // At size 100 the first child gets z.y(76f) as the side of its square and is placed at
        // (10, 11). The second and third use 37 and 30, placed at (24, 0) and (70, 32).
        val s = androidx.activity.z.y(size * 0.76f)
        firstDrawable.setBounds(0, 0, s, s)
        firstX = size*0.1f
        firstY = size*0.11f

        val c = androidx.activity.z.y(size * 0.37f)
        secondDrawable.setBounds(0, 0, c, c)
        secondX = size*0.24f
        secondY = size*0.0f

        val t = androidx.activity.z.y(size * 0.3f)
        thirdDrawable.setBounds(0, 0, t, t)
        thirdX = size*0.7f
        thirdY = size*0.32f
    }

    override fun computeBounds() {
        rectF.set(0f, 0f, size, size)
    }

    override fun setupPaint() {
        fillPaint!!.setColorLong(0xFFF2C600)
    }

    override fun drawContent(canvas: Canvas) {
        canvas.drawPath(path, fillPaint!!)
        PathRenderer.drawPathAndSave(strokePaint, canvas, path, strokePaint)

        // Each child drawable is drawn at its own offset
        canvas.translate(firstX, firstY)
        firstDrawable.draw(canvas)
        canvas.restore()

        canvas.save()
        canvas.translate(secondX, secondY)
        secondDrawable.draw(canvas)
        canvas.restore()

        canvas.save()
        canvas.translate(thirdX, thirdY)
        thirdDrawable.draw(canvas)
        canvas.restore()
    }
}
