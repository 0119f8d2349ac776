/*
 * Composes five child drawables: a StarIcon covering the full width and height, and four others
 * sized from size, two of which share one side length. buildPaths sets their bounds and offsets.
 * drawContent draws the ring first and then each other child inside its own save and restore, so
 * each translate applies to one child only.
 */
package app.icons

import android.graphics.Canvas
import androidx.activity.z

class SpinnerDotIcon : BaseIconDrawable() {

    private val ring = StarIcon(true)
    private val dotA = GradientIcon()
    private val dotB = ClippedPathIcon().apply { rotation = -10 }
    private val dotC = MirroredIconDrawable(1).apply { rotation = -10 }
    private val dotD = MirroredIconDrawable(0).apply { rotation = 20 }

    private var dotAX = 0f
    private var dotAY = 0f
    private var dotBX = 0f
    private var dotBY = 0f
    private var dotCX = 0f
    private var dotCY = 0f
    private var dotDX = 0f
    private var dotDY = 0f

    override fun getPaintTypes(): IntArray = intArrayOf()

    override fun setupPaint() {}

    override fun computeBounds() {
        val s = size
        obtainRect().set(0f, 0f, s.toFloat(), s.toFloat())
    }

    override fun buildPaths() {
        val w = width
        val h = height
        val s = size

        ring.setBounds(0, 0, w, h)

        // dotA is the largest child at 0.58 of the size and is placed 0.2 across and 0.12 down.
        val dotSize = z.y(s * 0.58f)
        dotA.setBounds(0, 0, dotSize, dotSize)
        dotAX = s * 0.2f
        dotAY = s * 0.12f

        val midSize = z.y(s * 0.4f)
        dotB.setBounds(0, 0, midSize, midSize)
        dotBX = s * 0.31f
        dotBY = s * 0.46f

        val smallSize = z.y(s * 0.3f)
        dotC.setBounds(0, 0, smallSize, smallSize)
        dotD.setBounds(0, 0, smallSize, smallSize)

        // dotC sits on the left edge, 0.45 down, while dotD sits 0.7 across and 0.35 down.
        dotCX = s * 0f
        dotCY = s * 0.45f

        dotDX = s * 0.7f
        dotDY = s * 0.35f
    }

    override fun drawContent(canvas: Canvas) {
        ring.draw(canvas)

        canvas.save()
        canvas.translate(dotAX, dotAY)
        dotA.draw(canvas)
        canvas.restore()

        canvas.save()
        canvas.translate(dotBX, dotBY)
        dotB.draw(canvas)
        canvas.restore()

        // dotD is drawn before dotC, so where the two overlap, dotC ends up on top.
        canvas.save()
        canvas.translate(dotDX, dotDY)
        dotD.draw(canvas)
        canvas.restore()

        canvas.save()
        canvas.translate(dotCX, dotCY)
        dotC.draw(canvas)
        canvas.restore()
    }
}
