/*
 * Composes a filled and stroked hexagonal body with three child drawables: a red stacked circle, a
 * flippable icon tilted by -15 and a glow shape. buildPaths sets the stroke width, sizes each
 * child and stores its offset. drawContent then paints the body and draws each child translated to
 * its offset, so buildPaths must run before drawing.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.PathBuilder
import drawing.PathRenderer
import colors.PaintUtils

class CameraIcon : BaseIconDrawable() {

    private val circle = StackedCircleIcon(0xFFFF0000)
    private val ring = FlippableIcon2(1).apply { rotation = -15 }
    private val handle = GlowShape(false)

    private val path = Path()
    private var circleX = 0f
    private var circleY = 0f
    private var ringX = 0f
    private var ringY = 0f
    private var handleX = 0f
    private var handleY = 0f

    override fun buildPaths() {
        path.reset()
        PathBuilder.drawHexBadge(path, size)

        // Body Stroke
        strokePaint.strokeWidth = size * 0.025f

        val circleSize = androidx.activity.z.y(size * 0.76f)
        circle.setBounds(0, 0, circleSize, circleSize)
        // Centers the circle horizontally: at size 100 with a 76-pixel side, (100 − 76) × 0.5 =
        // 12.
        circleX = (size - circleSize) * 0.5f
        circleY = size * 0.11f

        val ringSize = androidx.activity.z.y(size * 0.36f)
        ring.setBounds(0, 0, ringSize, ringSize)
        ringX = size * 0.47f
        ringY = size * 0.70f

        val handleSize = androidx.activity.z.y(size * 0.45f)
        handle.setBounds(0, 0, handleSize, handleSize)
        // A negative x puts the handle partly left of the icon's origin, by 12 pixels at size 100.
        handleX = size * -0.12f
        handleY = size * 0.22f
    }

    override fun computeBounds() {
        obtainRect().set(0f, 0f, size, size)
    }

    override fun drawContent(canvas: Canvas) {
        // Draw Body
        canvas.drawPath(path, fillPaint)
        PathRenderer.drawPathAndSave(strokePaint, canvas, path, strokePaint)

        // Draw Circle
        canvas.translate(circleX, circleY)
        circle.draw(canvas)
        canvas.restore()

        // Children draw after the body, so each one overlaps what came before; save and restore
        // keep one translation from carrying into the next.
        canvas.save()
        canvas.translate(ringX, ringY)
        ring.draw(canvas)
        canvas.restore()

        canvas.save()
        canvas.translate(handleX, handleY)
        handle.draw(canvas)
        canvas.restore()
    }

    override fun setupPaint() {
        PaintUtils.setColor(fillPaint, 0xFFF2C600)
    }
}
