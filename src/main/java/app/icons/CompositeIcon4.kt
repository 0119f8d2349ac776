/*
 * Draws a filled, outlined hexagonal badge and layers four child icons on top at fixed fractions
 * of size. buildPaths builds the badge path, sets the stroke width, and gives each child its
 * bounds and offset fields. drawContent paints the badge and then draws each child at its stored
 * offset, so buildPaths must run before drawing.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.PathBuilder
import drawing.PathRenderer
import colors.PaintUtils

class CompositeIcon4 : BaseIconDrawable() {
    private val path = Path()
    private val circle = StackedCircleIcon(0xFFFF0000)
    private val dot = MirroredFaceIcon(1)
    private val rect = DotDrawable()
    /**
     * The tick's rotation of -35 is set once at construction. Only its bounds change with size.
     */
    private val tick = EditIcon().apply { rotation = -35 }

    private var circleX = 0f; private var circleY = 0f
    private var rectX = 0f; private var rectY = 0f
    private var tickX = 0f; private var tickY = 0f
    private var dotX = 0f; private var dotY = 0f

    override fun setupPaint() {
        val paint = fillPaint!!
        PaintUtils.setColor(paint, 0xFFF2C600)
    }

    override fun computeBounds() {
        val r = obtainRect()
        r.set(0f, 0f, size, size)
    }

    override fun buildPaths() {
        path.reset()
        val p = path
        val s = size

        PathBuilder.drawHexBadge(p, s)
        strokePaint!!.strokeWidth = s * 0.025f

        val dim1 = androidx.activity.z.y(s * 0.7f)
        circle.setBounds(0, 0, dim1, dim1)
        // Centers the circle horizontally. At size 100 with a 70-unit side, circleX = (100 - 70) /
        // 2 = 15.
        circleX = (s - dim1) * 0.5f
        circleY = s * 0.15f

        val dim2 = androidx.activity.z.y(s * 0.36f)
        dot.setBounds(0, 0, dim2, dim2)
        dotX = -s * 0.01f
        dotY = s * 0.55f

        val dim3 = androidx.activity.z.y(s * 0.30f)
        rect.setBounds(0, 0, dim3, dim3)
        rectX = s * 0.70f
        rectY = s * 0.40f

        val dim4 = androidx.activity.z.y(s * 0.30f)
        tick.setBounds(0, 0, dim4, dim4)
        tickX = -s * 0.03f
        tickY = s * 0.175f
    }

    override fun drawContent(canvas: Canvas) {
        val p = path
        val paint = fillPaint!!
        canvas.drawPath(p, paint)
        val stroke = strokePaint
        PathRenderer.drawPathAndSave(stroke, canvas, p, stroke)

        canvas.translate(circleX, circleY)
        circle.draw(canvas)
        canvas.restore()

        // Each remaining child is drawn between save and restore, so its translation does not
        // carry into the next child's offset.
        canvas.save()
        canvas.translate(dotX, dotY)
        dot.draw(canvas)
        canvas.restore()

        canvas.save()
        canvas.translate(rectX, rectY)
        rect.draw(canvas)
        canvas.restore()

        canvas.save()
        canvas.translate(tickX, tickY)
        tick.draw(canvas)
        canvas.restore()
    }
}
