package app.icons

import android.graphics.Canvas

/**
 * Composite of child drawables: a full-size star frame, then chevron, tilted path, bottom bar and
 * top bar, each drawn over the previous one.
 */
class ToolboxIcon : BaseIconDrawable() {

    private val frame = StarIcon(true)
    private val box = ChevronIcon()
    private val dot = TiltedPathIcon()
    private val topBar = RotatingIcon(1, true)
    private val bottomBar = RotatingIcon(0, true)

    private var boxX = 0f
    private var boxY = 0f

    private var topBarX = 0f
    private var topBarY = 0f

    private var bottomBarX = 0f
    private var bottomBarY = 0f

    private var dotX = 0f
    private var dotY = 0f

    init {
        // The two bars tilt in opposite directions, 10 and -10.
        topBar.rotation = 10
        bottomBar.rotation = -10
    }

    override fun buildPaths() {
        val w = width
        val h = height

        // The frame is sized from the drawable's width and height, while every other child is
        // sized from size.
        frame.setBounds(0, 0, w, h)

        // Box (Chevron) - Occupy ~60% of container
        val boxSize = androidx.activity.z.y(size * 0.60f)
        box.setBounds(0, 0, boxSize, boxSize)
        // Centers the chevron horizontally. With size 100 and boxSize 60, boxX is 20.
        boxX = (size - boxSize) * 0.5f
        boxY = size * 0.25f

        // Dot (Tilted Path)
        val dotSize = androidx.activity.z.y(size * 0.30f)
        dot.setBounds(0, 0, dotSize, dotSize)
        dotX = size * 0.27f
        dotY = size * 0.27f

        // Bars
        val barSize = androidx.activity.z.y(size * 0.30f)

        topBar.setBounds(0, 0, barSize, barSize)
        bottomBar.setBounds(0, 0, barSize, barSize)

        topBarX = size * 0
        topBarY = size * 0.50f

        bottomBarX = size * 0.50f
        bottomBarY = size * 0.62f
    }

    override fun getPaintTypes(): IntArray {
        // No paint types: drawContent draws only through child drawables.
        return intArrayOf()
    }

    override fun computeBounds() {
        obtainRect().set(0f, 0f, size, size)
    }

    override fun drawContent(canvas: Canvas) {
        // Draw Frame
        frame.draw(canvas)

        // Draw Box (Chevron) on top
        val s1 = canvas.save()
        canvas.translate(boxX, boxY)
        box.draw(canvas)
        // Restoring to the saved count undoes the translate, so each child's offset is absolute,
        // not added to the previous one.
        canvas.restoreToCount(s1)

        // Draw Tilted Path (Dot) on top of Box
        val s2 = canvas.save()
        canvas.translate(dotX, dotY)
        dot.draw(canvas)
        canvas.restoreToCount(s2)

        // Draw Bottom Bar
        val s3 = canvas.save()
        canvas.translate(bottomBarX, bottomBarY)
        bottomBar.draw(canvas)
        canvas.restoreToCount(s3)

        // Draw Top Bar
        val s4 = canvas.save()
        canvas.translate(topBarX, topBarY)
        topBar.draw(canvas)
        canvas.restoreToCount(s4)
    }

    override fun setupPaint() {}
}
