/*
 * Draws a filled, outlined hexagonal badge and then four child drawables over it. buildPaths
 * builds the badge path and gives each child bounds and an offset scaled from size, while init
 * fixes the children's rotations once. drawContent draws the badge, then the ring, the dot and the
 * two bars, each one over the ones before it.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.PathBuilder
import drawing.PathRenderer
import colors.PaintUtils

/** Badge icon with sub-drawables drawn on top of its outline. */
class ToolbarIcon : BaseIconDrawable() {

    private val outerPath = Path()

    // Ring: StackedCircleIcon with red color
    private val ringDrawable = StackedCircleIcon(0xFFFF0000)
    private var ringX = 0f
    private var ringY = 0f
    private var dotX = 0f
    private var dotY = 0f

    // Bar one
    private val barOneDrawable = StripedIcon(1)
    private var barOneX = 0f
    private var barOneY = 0f

    // Bar two
    private val barTwoDrawable = StripedIcon(0)
    private var barTwoX = 0f
    private var barTwoY = 0f

    // Dot
    private val dotDrawable = MirrorableIcon()

    init {
        // The bars lean opposite ways, -10 and 8. These rotations are set once here, not in
        // buildPaths, so they don't change with size.
        barOneDrawable.rotation = -10
        barTwoDrawable.rotation = 8
        dotDrawable.rotation = 40
    }

    override fun computeBounds() {
        rectF.set(0f, 0f, size, size)
    }

    override fun setupPaint() {
        PaintUtils.setColor(fillPaint!!, 0xFFF2C600)
    }

    override fun buildPaths() {
        outerPath.reset()
        PathBuilder.drawHexBadge(outerPath, size)
        strokePaint!!.strokeWidth = size * 0.025f

        // Ring position
        val innerSize = androidx.activity.z.y(size * 0.76f)
        // The ring's bounds are a square whose side is the z.y result, and ringX centres it, e.g.
        // size 100 with innerSize 76 gives ringX 12.
        ringDrawable.setBounds(0, 0, innerSize, innerSize)
        ringX = (size - innerSize) * 0.5f
        ringY = size * 0.11f

        // Dot position
        val dotSize = androidx.activity.z.y(size * 0.33f)
        dotDrawable.setBounds(0, 0, dotSize, dotSize)
        dotX = size * 0.13f
        dotY = size * 0.55f

        // Bar one
        val barSize = androidx.activity.z.y(size * 0.35f)
        // Both bars share barSize and a y of 0.24 of size, at x 0.08 and 0.57.
        barOneDrawable.setBounds(0, 0, barSize, barSize)
        barOneX = size * 0.08f
        barOneY = size * 0.24f

        // Bar two
        barTwoDrawable.setBounds(0, 0, barSize, barSize)
        barTwoX = size * 0.57f
        barTwoY = size * 0.24f
    }

    override fun drawContent(canvas: Canvas) {
        // The fill goes down before the outline, and both go before the children, so the children
        // cover the badge.
        canvas.drawPath(outerPath, fillPaint!!)
        PathRenderer.drawPathAndSave(strokePaint, canvas, outerPath, strokePaint)

        canvas.translate(ringX, ringY)
        ringDrawable.draw(canvas)
        canvas.restore()

        canvas.save()
        canvas.translate(dotX, dotY)
        dotDrawable.draw(canvas)
        canvas.restore()

        canvas.save()
        canvas.translate(barOneX, barOneY)
        barOneDrawable.draw(canvas)
        canvas.restore()

        canvas.save()
        canvas.translate(barTwoX, barTwoY)
        barTwoDrawable.draw(canvas)
        canvas.restore()
    }
}
