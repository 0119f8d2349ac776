/*
 * Draws six child drawables into one square. The backdrop takes the full bounds, while buildPaths
 * gives the other five scaled bounds and offsets in units of size. Children are drawn in order, so
 * later ones (the arm, then the tail) cover earlier ones.
 */
package app.icons

import android.graphics.Canvas

/**
 * A composite drawable that draws several icons at fixed offsets.
 */
class CompositeIconGroup : BaseIconDrawable() {
    override fun getPaintTypes(): IntArray = intArrayOf()

    private var tailX = 0f
    private var tailY = 0f
    private var headX = 0f
    private var headY = 0f
    private var bodyX = 0f
    private var bodyY = 0f
    private var armX = 0f
    private var armY = 0f
    private var legX = 0f
    private var legY = 0f

    private val backdrop: StarIcon = StarIcon(true)
    private val head = LayeredPathIcon(2)
    private val body = SimplePathIcon2()
    private val arm = MirroredFaceIcon(1)
    private val leg = RingDotIcon()
    private val tail = DotDrawable()

    override fun computeBounds() {
        rectF.set(0f, 0f, size, size)
    }

    override fun setupPaint() {
        // Paints are customized per-component
    }

    override fun buildPaths() {
        backdrop.setBounds(0, 0, width, height)

        // Head, body and leg share this one dimension. Their offsets are fractions of size; for
        // example, size 100 puts the head at (24, 7).
        val secondaryDim = androidx.activity.z.y(size * 0.56f)
        head.setBounds(0, 0, secondaryDim, secondaryDim)
        headX = size * 0.24f
        headY = size * 0.07f

        body.setBounds(0, 0, secondaryDim, secondaryDim)
        bodyX = size * 0.26f
        bodyY = size * 0.18f

        leg.setBounds(0, 0, secondaryDim, secondaryDim)
        legX = size * 0.26f
        legY = size * 0.10f

        val smallDim = androidx.activity.z.y(size * 0.39f)
        arm.setBounds(0, 0, smallDim, smallDim)
        // A negative x starts the arm slightly left of the group's origin. With size 100 the arm
        // starts at (-2, 40) and the tail at (-5, 5).
        armX = -size * 0.02f
        armY = size * 0.40f

        val tinyDim = androidx.activity.z.y(size * 0.4f)
        tail.setBounds(0, 0, tinyDim, tinyDim)
        tailX = -size * 0.05f
        tailY = size * 0.05f
    }

    override fun drawContent(canvas: Canvas) {
        backdrop.draw(canvas)

        // Each save/restore pair undoes its translate, so offsets do not add up from one child to
        // the next.
        canvas.save()
        canvas.translate(headX, headY)
        head.draw(canvas)
        canvas.restore()

        canvas.save()
        canvas.translate(bodyX, bodyY)
        body.draw(canvas)
        canvas.restore()

        canvas.save()
        canvas.translate(legX, legY)
        leg.draw(canvas)
        canvas.restore()

        canvas.save()
        canvas.translate(armX, armY)
        arm.draw(canvas)
        canvas.restore()

        canvas.save()
        canvas.translate(tailX, tailY)
        tail.draw(canvas)
        canvas.restore()
    }
}
