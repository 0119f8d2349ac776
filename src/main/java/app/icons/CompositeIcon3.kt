/*
 * Composes five child drawables over a background drawable and draws no path of its own.
 * buildPaths sizes each child to a square based on size and stores its top-left offset in a cell
 * field. drawContent then draws the background first and each child under its own translation, so
 * later children sit on top. The offsets stay zero until buildPaths runs.
 */
package app.icons

import android.graphics.Canvas

class CompositeIcon3 : BaseIconDrawable() {

    /**
     * Top-left offsets of the five children in drawing order; only buildPaths writes them.
     */
    var cell1X = 0f
    var cell1Y = 0f
    var cell2X = 0f
    var cell2Y = 0f
    var cell3X = 0f
    var cell3Y = 0f
    var cell4X = 0f
    var cell4Y = 0f
    var cell5X = 0f
    var cell5Y = 0f

    val backDrawable = BackgroundLayerDrawable(true)
    val ringDrawable = BoxDrawable()
    val spotDrawable = SpotDrawable()
    val knobOneDrawable = MirroredIcon(1)
    val knobTwoDrawable = MirroredIcon(0)
    val dotDrawable = DotDrawable()

    init {
        // Set once at construction; buildPaths changes only bounds and offsets.
        knobTwoDrawable.rotation = 160
    }

    /**
     * No paint types of its own, matching the empty setupPaint; the children do all the painting.
     */
    override fun getPaintTypes(): IntArray = intArrayOf()

    override fun drawContent(canvas: Canvas) {
        backDrawable.draw(canvas)
        // Each child is wrapped in save/restore so its translation does not add onto the next
        // child's.
        canvas.save()
        canvas.translate(cell1X, cell1Y)
        ringDrawable.draw(canvas)
        canvas.restore()
        canvas.save()
        canvas.translate(cell2X, cell2Y)
        spotDrawable.draw(canvas)
        canvas.restore()
        canvas.save()
        canvas.translate(cell3X, cell3Y)
        knobOneDrawable.draw(canvas)
        canvas.restore()
        canvas.save()
        canvas.translate(cell4X, cell4Y)
        knobTwoDrawable.draw(canvas)
        canvas.restore()
        canvas.save()
        canvas.translate(cell5X, cell5Y)
        dotDrawable.draw(canvas)
        canvas.restore()
    }

    override fun buildPaths() {
        // The background uses width and height rather than size, so it follows the full drawable
        // bounds.
        backDrawable.setBounds(0, 0, width, height)
        val ringSize = androidx.activity.z.y(size * 0.500f)
        ringDrawable.setBounds(0, 0, ringSize, ringSize)
        // Centres the child horizontally; with size 200 and a child of 100, the offset is 50.
        cell1X = (size - ringSize).toFloat() * 0.5f
        cell1Y = size * 0.100f
        val spotSize = androidx.activity.z.y(size * 0.500f)
        spotDrawable.setBounds(0, 0, spotSize, spotSize)
        cell2X = (size - spotSize).toFloat() * 0.5f
        cell2Y = size * 0.370f
        val knobOneSize = androidx.activity.z.y(size * 0.400f)
        knobOneDrawable.setBounds(0, 0, knobOneSize, knobOneSize)
        // Negative, so this child starts slightly left of the icon's edge, at -6 for size 200.
        cell3X = size * -0.030f
        cell3Y = size * 0.420f
        val knobTwoSize = androidx.activity.z.y(size * 0.300f)
        knobTwoDrawable.setBounds(0, 0, knobTwoSize, knobTwoSize)
        cell4X = size * 0.670f
        cell4Y = size * 0.500f
        val dotSize = androidx.activity.z.y(size * 0.400f)
        dotDrawable.setBounds(0, 0, dotSize, dotSize)
        cell5X = size * 0.650f
        cell5Y = size * 0.200f
    }

    override fun setupPaint() {}
    override fun computeBounds() {
        boundsRect.set(0f, 0f, size, size)
    }
}
