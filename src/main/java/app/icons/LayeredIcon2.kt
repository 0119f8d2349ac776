/*
 * Composes a yellow outlined hex badge with three child drawables stacked on it. buildPaths gives
 * each child bounds anchored at the origin, and drawContent moves the child into place with a
 * canvas translate, so a child's position lives only in its x/y fields and its size only in its
 * bounds. The children draw after the badge, in the order shape, circle, badge, so later ones
 * cover earlier ones.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.PathBuilder
import drawing.PathRenderer
import colors.PaintUtils
import kotlin.math.roundToInt

class LayeredIcon2 : BaseIconDrawable() {

    private val path = Path()
    private val badgeLayer = BadgeLayer()
    private val circleIcon = StackedCircleIcon(0xFFFF0000)
    private val rotatingShape = RotatingShapeDrawable()

    private var badgeX = 0f
    private var badgeY = 0f
    private var circleX = 0f
    private var circleY = 0f
    private var shapeX = 0f
    private var shapeY = 0f

    init {
        rotatingShape.rotation = -2
    }

    override fun buildPaths() {
        path.reset()
        PathBuilder.drawHexBadge(path, size)
        strokePaint.strokeWidth = size * 0.025f

        val circleSize = (size * 0.76f).roundToInt()
        circleIcon.setBounds(0, 0, circleSize, circleSize)
        // Centres the circle horizontally: at size 100 it is 76 px wide and starts at x 12.
        circleX = (size - circleSize) * 0.5f
        circleY = size * 0.11f

        val badgeSize = (size * 0.33f).roundToInt()
        badgeLayer.setBounds(0, 0, badgeSize, badgeSize)
        // A negative x places the badge 3% of size past the left edge.
        badgeX = size * -0.03f
        badgeY = size * 0.23f

        val shapeSize = (size * 0.50f).roundToInt()
        rotatingShape.setBounds(0, 0, shapeSize, shapeSize)
        shapeX = size * 0.62f
        shapeY = size * 0.13f
    }

    override fun computeBounds() {
        rectF.set(0f, 0f, size, size)
    }

    override fun setupPaint() {
        PaintUtils.setColor(fillPaint, 0xFFF2C600)
    }

    override fun drawContent(canvas: Canvas) {
        canvas.drawPath(path, fillPaint)
        PathRenderer.drawPathAndSave(strokePaint, canvas, path, strokePaint)

        canvas.translate(shapeX, shapeY)
        rotatingShape.draw(canvas)
        canvas.restore()

        canvas.save()
        canvas.translate(circleX, circleY)
        circleIcon.draw(canvas)
        canvas.restore()

        canvas.save()
        canvas.translate(badgeX, badgeY)
        badgeLayer.draw(canvas)
        canvas.restore()
    }
}
