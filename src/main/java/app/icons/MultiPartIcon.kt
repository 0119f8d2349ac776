/*
 * Fills and strokes a badge outline, then draws three child drawables at offsets computed in
 * buildPaths. buildPaths must run first, because it builds the outline, sets the stroke width and
 * sizes and positions the children.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.PathBuilder
import drawing.PathRenderer
import colors.setColorLong

class MultiPartIcon : BaseIconDrawable() {

    val outline = Path()
    val bubbleDrawable = BadgePart(0xFFFF0000)
    val pinDrawable = OptionItem(0)
    val barDrawable = DotsLoaderDrawable(0)
    var innerX = 0f
    var innerY = 0f
    var spotX = 0f
    var spotY = 0f
    var knobX = 0f
    var knobY = 0f

    override fun drawContent(canvas: Canvas) {
        canvas.drawPath(outline, fillPaint!!)
        PathRenderer.drawPathAndSave(strokePaint, canvas, outline, strokePaint)
        // The restore after the bubble has no save in this method, so it pairs with a save left
        // open by drawPathAndSave. That pairing also keeps this translate from carrying over to
        // the pin.
        canvas.translate(innerX, innerY)
        bubbleDrawable.draw(canvas)
        canvas.restore()
        canvas.save()
        canvas.translate(spotX, spotY)
        pinDrawable.draw(canvas)
        canvas.restore()
        canvas.save()
        canvas.translate(knobX, knobY)
        barDrawable.draw(canvas)
        canvas.restore()
    }

    override fun buildPaths() {
        outline.reset()
        PathBuilder.drawHexBadge(outline, size)
        // Scales with size, giving 2.5 px at size 100.
        strokePaint!!.strokeWidth = size * 0.025f
        val bubbleSize = androidx.activity.z.y(size * 0.760f)
        bubbleDrawable.setBounds(0, 0, bubbleSize, bubbleSize)
        // Centres the bubble horizontally and places it 11% of size down.
        innerX = (size - bubbleSize).toFloat() * 0.5f
        innerY = size * 0.110f
        val pinSize = androidx.activity.z.y(size * 0.400f)
        pinDrawable.setBounds(0, 0, pinSize, pinSize)
        spotX = size * 0.650f
        spotY = size * 0.270f
        val barSize = androidx.activity.z.y(size * 0.360f)
        barDrawable.setBounds(0, 0, barSize, barSize)
        knobX = size * 0.660f
        // Same value as knobX, so the bar sits on the diagonal, at (66, 66) for size 100.
        knobY = knobX
    }

    override fun setupPaint() {
        // Only the fill color is set here.
        fillPaint!!.setColorLong(0xFFF2C600)
    }
    override fun computeBounds() {
        boundsRect.set(0f, 0f, size, size)
    }
}
