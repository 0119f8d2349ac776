/*
 * Builds one icon from four child drawables. buildPaths sizes each child and stores an offset for
 * it, and drawContent draws the children in a fixed order, with later ones over earlier ones.
 */
package app.icons

import android.graphics.Canvas

/** Composite icon combining multiple sub-drawables. */
class CompositeIcon2 : BaseIconDrawable() {

    override fun getPaintTypes(): IntArray = intArrayOf()

    private val ringDrawable = StarIcon(true)
    private val dotDrawable = LeafIcon2()
    private val arcDrawable = PathOutlineIcon()
    private val barDrawable = PetalIconDrawable()

    private var dotX = 0f
    private var dotY = 0f
    private var arcX = 0f
    private var arcY = 0f
    private var barX = 0f
    private var barY = 0f

    override fun computeBounds() {
        rectF.set(0f, 0f, size, size)
    }

    override fun setupPaint() {
        // Child drawables handle their own paints
    }

    override fun buildPaths() {
        // Ring occupies full bounds
        ringDrawable.setBounds(0, 0, width, height)

        // The value from z.y is both the width and the height of the child's bounds, and the x
        // offset centres it, e.g. size 100 with dotSize 60 gives dotX 20.
        val dotSize = androidx.activity.z.y(size * 0.6f)
        dotDrawable.setBounds(0, 0, dotSize, dotSize)
        dotX = (size - dotSize) * 0.5f
        dotY = size * 0.02f

        val barSize = androidx.activity.z.y(size * 0.416f)
        barDrawable.setBounds(0, 0, barSize, barSize)
        barX = (size - barSize) * 0.5f
        barY = size * 0.44f

        val arcSize = androidx.activity.z.y(size * 0.8f)
        arcDrawable.setBounds(0, 0, arcSize, arcSize)
        arcX = (size - arcSize) * 0.5f
        arcY = size * 0.0f
    }

    override fun drawContent(canvas: Canvas) {
        // The ring is drawn untranslated over the full bounds. Each other child is translated
        // inside its own save/restore, so offsets don't add up. The arc is drawn last and lies on
        // top.
        ringDrawable.draw(canvas)

        canvas.save()
        canvas.translate(dotX, dotY)
        dotDrawable.draw(canvas)
        canvas.restore()

        canvas.save()
        canvas.translate(barX, barY)
        barDrawable.draw(canvas)
        canvas.restore()

        canvas.save()
        canvas.translate(arcX, arcY)
        arcDrawable.draw(canvas)
        canvas.restore()
    }
}
