/*
 * Stacks five child drawables and draws nothing of its own: a star across the full bounds, two
 * equal squares centred one over the other, and two arrows tilted opposite ways at the sides.
 * buildPaths sizes each child and stores its offset. drawContent translates by each offset between
 * save and restore, drawing back to front in field order.
 */
package app.icons

import android.graphics.Canvas
import androidx.activity.z

class LayeredFaceIcon : BaseIconDrawable() {
    private val starIcon = StarIcon(true)
    private val layeredIcon = LayeredPathIcon(1)
    private val pathIcon = SimplePathIcon2()
    private val leftArrowIcon = MirroredArrowIcon(1)
    private val rightArrowIcon = MirroredArrowIcon(0)
    private var layeredLeft = 0f
    private var layeredTop = 0f
    private var pathLeft = 0f
    private var pathTop = 0f
    private var leftArrowX = 0f
    private var leftArrowY = 0f
    private var rightArrowX = 0f
    private var rightArrowY = 0f

    init {
        // The tilts are set once here, since nothing later changes either arrow's rotation.
        leftArrowIcon.rotation = -10
        rightArrowIcon.rotation = 10
    }

    /**
     * No base paints are requested, and drawContent never touches fillPaint or strokePaint.
     */
    override fun getPaintTypes(): IntArray = intArrayOf()

    override fun drawContent(canvas: Canvas) {
        starIcon.draw(canvas)
        canvas.save()
        canvas.translate(layeredLeft, layeredTop)
        layeredIcon.draw(canvas)
        canvas.restore()
        canvas.save()
        canvas.translate(pathLeft, pathTop)
        pathIcon.draw(canvas)
        canvas.restore()
        canvas.save()
        canvas.translate(leftArrowX, leftArrowY)
        leftArrowIcon.draw(canvas)
        canvas.restore()
        canvas.save()
        canvas.translate(rightArrowX, rightArrowY)
        rightArrowIcon.draw(canvas)
        canvas.restore()
    }

    override fun setupPaint() {
    }

    override fun buildPaths() {
        val boundsWidth = width
        val boundsHeight = height
        // The star takes the drawable's width and height, not the square size used for the other
        // children.
        starIcon.setBounds(0, 0, boundsWidth, boundsHeight)

        val layerSize = z.y(size * 0.56f)
        layeredIcon.setBounds(0, 0, layerSize, layerSize)
        layeredLeft = (size - layerSize) * 0.5f
        layeredTop = size * 0.1f

        val secondarySize = z.y(size * 0.56f)
        pathIcon.setBounds(0, 0, secondarySize, secondarySize)
        pathLeft = (size - secondarySize) * 0.5f
        // Same size and centring as the layered icon, but 0.11 of size lower, so the two overlap
        // and this one is drawn on top.
        pathTop = size * 0.21f

        val accentSize = z.y(size * 0.4f)
        leftArrowIcon.setBounds(0, 0, accentSize, accentSize)
        // With accentSize near 0.4 of size, the left arrow spans -0.05 to 0.35 and the right arrow
        // spans 0.65 to 1.05, so each pokes past its side by the same amount.
        leftArrowX = size * -0.05f
        leftArrowY = size * 0.35f

        rightArrowIcon.setBounds(0, 0, accentSize, accentSize)
        rightArrowX = size * 0.65f
        rightArrowY = size * 0.35f
    }

    override fun computeBounds() {
        obtainRect().set(0f, 0f, size, size)
    }
}
