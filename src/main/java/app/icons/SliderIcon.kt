/*
 * Draws a filled and stroked hexagonal body, then a centered red stacked circle on top and two
 * FlippableIcon knobs, tilted -20 and 20, along the lower edge. buildPaths sets the stroke width,
 * the child bounds and the offsets that drawContent translates to, so it must run before drawing.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.PathBuilder
import drawing.PathRenderer
import colors.PaintUtils

class SliderIcon : BaseIconDrawable() {

    private val topKnob = StackedCircleIcon(0xFFFF0000)
    private val leftKnob = FlippableIcon(1).apply {
        rotation = -20
    }
    private val rightKnob = FlippableIcon(0).apply {
        rotation = 20
    }

    private var topKnobX = 0f
    private var topKnobY = 0f

    private var leftKnobX = 0f
    private var leftKnobY = 0f

    private var rightKnobX = 0f
    private var rightKnobY = 0f

    private val path = Path()

    override fun buildPaths() {
        path.reset()
        PathBuilder.drawHexBadge(path, size)

        // Body stroke
        strokePaint.strokeWidth = size * 0.025f

        // Top knob setup
        val topKnobSize = androidx.activity.z.y(size * 0.76f)
        topKnob.setBounds(0, 0, topKnobSize, topKnobSize)

        // Centers the top knob: at size 100 with a 76-pixel knob, (100 − 76) × 0.5 = 12.
        topKnobX = (size - topKnobSize) * 0.5f
        topKnobY = size * 0.11f

        // Side knobs setup
        val sideKnobSize = androidx.activity.z.y(size * 0.50f)

        leftKnob.setBounds(0, 0, sideKnobSize, sideKnobSize)
        rightKnob.setBounds(0, 0, sideKnobSize, sideKnobSize)

        // Left side position
        leftKnobX = size * -0.1f
        // The side knobs overhang the edges. At size 100 with 50-pixel knobs, the left one spans x
        // −10 to 40 and the right one 60 to 110, both at y 49 to 99.
        leftKnobY = size * 0.49f

        // Right side position
        rightKnobX = size * 0.60f
        // Sharing the y value keeps both knobs level.
        rightKnobY = leftKnobY
    }

    override fun drawContent(canvas: Canvas) {
        // 1. Body with outer glow
        canvas.drawPath(path, fillPaint)
        PathRenderer.drawPathAndSave(strokePaint, canvas, path, strokePaint)

        // 2. Draw knobs on top
        canvas.translate(topKnobX, topKnobY)
        topKnob.draw(canvas)
        canvas.restore()

        // Knobs draw after the body, left before right, each inside its own save and restore so
        // the translations do not add up.
        canvas.save()
        canvas.translate(leftKnobX, leftKnobY)
        leftKnob.draw(canvas)
        canvas.restore()

        canvas.save()
        canvas.translate(rightKnobX, rightKnobY)
        rightKnob.draw(canvas)
        canvas.restore()
    }

    override fun computeBounds() {
        obtainRect().set(0f, 0f, size, size)
    }

    override fun setupPaint() {
        PaintUtils.setColor(fillPaint, 0xFFF2C600)
    }
}
