/*
 * Composes four child drawables: a StarIcon stretched over the full width and height, and three
 * smaller children sized from size and placed at stored offsets. buildPaths sets their bounds and
 * offsets. drawContent draws the ring and then each child inside its own save and restore, so
 * later children paint over earlier ones.
 */
package app.icons

import android.graphics.Canvas
import androidx.activity.z

class OrbitIcon : BaseIconDrawable() {

    private val ring = StarIcon(true)
    private val bar = RingDotIcon()
    private val dot = MirroredFaceIcon(0).apply { rotation = 20 }
    private val tail = PetalIconDrawable()

    private var barX = 0f
    private var barY = 0f
    private var dotX = 0f
    private var dotY = 0f
    private var tailX = 0f
    private var tailY = 0f

    /**
     * This returns an empty array and setupPaint does nothing, because drawContent only calls the
     * children's draw methods.
     */
    override fun getPaintTypes(): IntArray = intArrayOf()

    override fun setupPaint() {}

    override fun computeBounds() {
        obtainRect().set(0f, 0f, size.toFloat(), size.toFloat())
    }

    override fun buildPaths() {
        val w = width
        val h = height
        val s = size

        ring.setBounds(0, 0, w, h)

        val barSize = z.y(s * 0.5f)
        bar.setBounds(0, 0, barSize, barSize)
        // This centres the bar left to right: if its side is 50 at size 100, x is 25, and y is 0
        // at the top.
        barX = (s - barSize) * 0.5f
        barY = s * 0f

        val dotSize = z.y(s * 0.3f)
        dot.setBounds(0, 0, dotSize, dotSize)
        dotX = s * 0.7f
        dotY = s * 0.45f

        val tailSize = z.y(s * 0.5f)
        tail.setBounds(0, 0, tailSize, tailSize)
        tailX = (s - tailSize) * 0.5f
        tailY = s * 0.3f
    }

    override fun drawContent(canvas: Canvas) {
        ring.draw(canvas)

        canvas.save()
        canvas.translate(barX, barY)
        bar.draw(canvas)
        canvas.restore()

        canvas.save()
        canvas.translate(dotX, dotY)
        dot.draw(canvas)
        canvas.restore()

        canvas.save()
        canvas.translate(tailX, tailY)
        tail.draw(canvas)
        canvas.restore()
    }
}
