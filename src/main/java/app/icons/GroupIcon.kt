/*
 * Composes a yellow hexagonal badge with four child drawables laid over it. buildPaths sizes each
 * child with bounds at the origin and stores a canvas offset for it. drawContent draws the badge,
 * then draws each child inside save/translate/restore, so the offsets never accumulate.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.PathBuilder
import androidx.activity.z
import colors.PaintUtils

class GroupIcon : BaseIconDrawable() {

    private val path = Path()
    private val ringDrawable = StackedCircleIcon(0xFFFF0000)
    private val circleDrawable = MirroredArrowIcon(1)
    private val barDrawable = OutlinedShapeIcon()
    private val frameDrawable = GlowShape(false)

    /**
     * contentX/Y place ringDrawable, secondX/Y place circleDrawable, thirdX/Y place frameDrawable
     * and fourthX/Y place barDrawable.
     */
    private var contentX = 0f
    private var contentY = 0f
    private var secondX = 0f
    private var secondY = 0f
    private var fourthX = 0f
    private var fourthY = 0f
    private var thirdX = 0f
    private var thirdY = 0f

    init {
        circleDrawable.rotation = 75
        barDrawable.rotation = 10
    }

    /**
     * Children are drawn after the badge in the order ring, frame, circle, bar, so later ones
     * cover earlier ones where they overlap.
     */
    override fun drawContent(canvas: Canvas) {
        canvas.drawPath(path, fillPaint)
        canvas.drawPath(path, strokePaint)

        canvas.save()
        canvas.translate(contentX, contentY)
        ringDrawable.draw(canvas)
        canvas.restore()

        canvas.save()
        canvas.translate(thirdX, thirdY)
        frameDrawable.draw(canvas)
        canvas.restore()

        canvas.save()
        canvas.translate(secondX, secondY)
        circleDrawable.draw(canvas)
        canvas.restore()

        canvas.save()
        canvas.translate(fourthX, fourthY)
        barDrawable.draw(canvas)
        canvas.restore()
    }

    override fun buildPaths() {
        path.reset()
        PathBuilder.drawHexBadge(path, size)
        strokePaint.strokeWidth = size * 0.025f

        val ringSize = z.y(size * 0.76f)
        // Bounds start at 0,0, and placement comes only from the translate in drawContent. With
        // size 100 and a ringSize of 76, contentX is 12, which centers the ring horizontally.
        ringDrawable.setBounds(0, 0, ringSize, ringSize)
        contentX = (size - ringSize) * 0.5f
        contentY = size * 0.11f

        val frameSize = z.y(size * 0.35f)
        frameDrawable.setBounds(0, 0, frameSize, frameSize)
        thirdX = size * 0.7f
        thirdY = size * 0.28f

        val circleSize = z.y(size * 0.4f)
        circleDrawable.setBounds(0, 0, circleSize, circleSize)
        secondX = size * 0f
        secondY = size * 0.28f

        val barSize = z.y(size * 0.35f)
        barDrawable.setBounds(0, 0, barSize, barSize)
        fourthX = size * 0.65f
        fourthY = size * 0.65f
    }

    override fun computeBounds() {
        obtainRect().set(0f, 0f, size, size)
    }

    override fun setupPaint() {
        PaintUtils.setColor(fillPaint, 0xFFF2C600)
    }
}
