/*
 * Combines four child drawables into one icon. buildPaths sizes each child as a fraction of this
 * icon's size and stores the offset at which it is drawn. drawContent draws the frame at the
 * origin, then each other child inside its own save/translate/restore, so no offset carries over
 * to the next child. Drawing order is frame, the two wheels, the lever and then the badge, so
 * later children paint over earlier ones.
 */
package app.icons

import android.graphics.Canvas

class CompositeIcon : BaseIconDrawable() {

    private val frame = StarIcon(true)
    private val wheel = OutlinedShapeIcon()
    private val dot = BadgeLayer()
    private val lever = ClippedPathIcon()

    private var firstX = 0f
    private var firstY = 0f
    private var secondX = 0f
    private var secondY = 0f
    private var thirdX = 0f
    private var thirdY = 0f
    private var fourthX = 0f
    private var fourthY = 0f

    override fun setupPaint() = Unit

    override fun buildPaths() {
        val frameWidth = width
        val frameHeight = height
        frame.setBounds(0, 0, frameWidth, frameHeight)
        // Each child size is a fraction of size passed through androidx.activity.z.y, and the
        // result is used as that child's width and height in setBounds.
        val wheelSize = androidx.activity.z.y(size * 0.25f)
        wheel.setBounds(0, 0, wheelSize, wheelSize)
        firstX = size * 0.23f
        firstY = size * 0.28f
        secondX = size * 0.52f
        secondY = size * 0.28f
        val leverSize = androidx.activity.z.y(size * 0.45f)
        lever.setBounds(0, 0, leverSize, leverSize)
        // Centres the lever horizontally: for size 100 and a lever size of 45, fourthX is 27.5.
        fourthX = (size - leverSize) * 0.5f
        fourthY = size * 0.40f
        val badgeSize = androidx.activity.z.y(size * 0.20f)
        dot.setBounds(0, 0, badgeSize, badgeSize)
        thirdX = size * 0.57f
        thirdY = size * 0.56f
    }

    override fun drawContent(canvas: Canvas) {
        frame.draw(canvas)
        // The same wheel drawable is drawn twice at different offsets
        canvas.save()
        canvas.translate(firstX, firstY)
        wheel.draw(canvas)
        canvas.restore()
        canvas.save()
        canvas.translate(secondX, secondY)
        wheel.draw(canvas)
        canvas.restore()
        canvas.save()
        canvas.translate(fourthX, fourthY)
        lever.draw(canvas)
        canvas.restore()
        canvas.save()
        canvas.translate(thirdX, thirdY)
        dot.draw(canvas)
        canvas.restore()
    }

    override fun computeBounds() {
        obtainRect().set(0f, 0f, size, size)
    }

    /**
     * Returns an empty array; all drawing goes through the child drawables.
     */
    override fun getPaintTypes(): IntArray = IntArray(0)
}
