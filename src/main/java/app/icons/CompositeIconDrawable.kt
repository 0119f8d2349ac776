/*
 * Draws five icon layers stacked in one square. buildPaths sizes each layer as a fraction of the
 * square side and stores its offset, and drawContent then paints the layers back to front, each
 * under its own translation. The composite makes no paints; each layer draws with its own paints
 * and rotation.
 */
package app.icons

import android.graphics.Canvas

/**
 * Composite icon made of several layered icon drawables.
 *
 * Each layer is a sub-drawable positioned at a fixed offset within the icon bounds.
 */
class CompositeIconDrawable : BaseIconDrawable() {
    private val backgroundLayer = StarIcon(true)
    private val faceLayer = LeafIcon2()
    private val headLayer = PathOutlineIcon()
    private val eyeLayer = FlippableIcon2(0)
    private val mouthLayer = GlowShape(false)

    private var headOffsetX = 0f
    private var headOffsetY = 0f
    private var eyeOffsetX = 0f
    private var eyeOffsetY = 0f
    private var mouthOffsetX = 0f
    private var mouthOffsetY = 0f
    private var faceOffsetX = 0f
    private var faceOffsetY = 0f

    /**
     * Empty, so the base constructor creates no paints here.
     */
    override fun getPaintTypes(): IntArray = intArrayOf()

    init {
        // Degrees, applied about each layer's own centre when that layer draws.
        mouthLayer.rotation = 5
        eyeLayer.rotation = 8
    }

    override fun buildPaths() {
        // Setting a layer's bounds rebuilds that layer's paths. The background takes the full
        // width and height, not the square side.
        backgroundLayer.setBounds(0, 0, width, height)
        // With size 100: face 66 at (17, 3), head 80 at (10, 5), eye 50 at (22, 50), mouth 40 at
        // (71, 16).
        val faceSize = androidx.activity.z.y(size * 0.66f)
        faceLayer.setBounds(0, 0, faceSize, faceSize)
        faceOffsetX = size * 0.17f
        faceOffsetY = size * 0.03f
        val headSize = androidx.activity.z.y(size * 0.8f)
        headLayer.setBounds(0, 0, headSize, headSize)
        headOffsetX = size * 0.1f
        headOffsetY = size * 0.05f
        val eyeSize = androidx.activity.z.y(size * 0.5f)
        eyeLayer.setBounds(0, 0, eyeSize, eyeSize)
        eyeOffsetX = size * 0.22f
        eyeOffsetY = size * 0.5f
        val mouthSize = androidx.activity.z.y(size * 0.4f)
        mouthLayer.setBounds(0, 0, mouthSize, mouthSize)
        mouthOffsetX = size * 0.71f
        mouthOffsetY = size * 0.16f
    }

    override fun setupPaint() {}

    override fun drawContent(canvas: Canvas) {
        // Later layers cover earlier ones; each save/restore pair keeps one offset from adding to
        // the next.
        backgroundLayer.draw(canvas)
        canvas.save()
        canvas.translate(faceOffsetX, faceOffsetY)
        faceLayer.draw(canvas)
        canvas.restore()
        canvas.save()
        canvas.translate(mouthOffsetX, mouthOffsetY)
        mouthLayer.draw(canvas)
        canvas.restore()
        canvas.save()
        canvas.translate(headOffsetX, headOffsetY)
        headLayer.draw(canvas)
        canvas.restore()
        canvas.save()
        canvas.translate(eyeOffsetX, eyeOffsetY)
        eyeLayer.draw(canvas)
        canvas.restore()
    }

    override fun computeBounds() {
        val rect = obtainRect()
        rect.set(0f, 0f, size, size)
    }
}
