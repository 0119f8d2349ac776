/*
 * Composes a filled and outlined hexagonal badge with seven child drawables placed over it, one of
 * which is drawn twice. buildPaths builds the badge path, sizes each child from size through z.y
 * and stores its offset, and drawContent then paints the badge and each child at its stored
 * offset. For that reason buildPaths must run first.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import androidx.activity.z
import app.chooser.PathBuilder
import drawing.PathRenderer
import colors.PaintUtils

class GearIcon : BaseIconDrawable() {

    /**
     * The children are created once, with their rotations fixed here, except for arm4, whose
     * rotation drawContent sets before each of its two draws.
     */
    private val outline = StackedCircleIcon(0xFFFF0000)
    private val inner = SimplePathIcon().apply { rotation = 5 }
    private val arm1 = RingArm().apply { rotation = -5 }
    private val arm2 = MirroredArrowIcon2(1).apply { rotation = -5 }
    private val arm3 = MirroredArrowIcon2(0).apply { rotation = 5 }
    private val arm4 = GlowShape(false)
    private val arm5 = RingPart()

    private val path = Path()
    private var outlineX = 0f
    private var outlineY = 0f
    private var innerX = 0f
    private var innerY = 0f
    private var arm1X = 0f
    private var arm1Y = 0f
    private var arm2X = 0f
    private var arm2Y = 0f
    private var arm5X = 0f
    private var arm5Y = 0f
    private var arm3X = 0f
    private var arm3Y = 0f
    private var arm4X = 0f
    private var arm4Y = 0f
    private var arm4X2 = 0f
    private var arm4Y2 = 0f

    override fun setupPaint() {
        PaintUtils.setColor(fillPaint!!, 0xFFF2C600)
    }

    override fun computeBounds() {
        val s = size.toFloat()
        obtainRect().set(0f, 0f, s, s)
    }

    override fun buildPaths() {
        val s = size

        path.reset()
        PathBuilder.drawHexBadge(path, s)
        // The badge outline is 2.5 wide at size 100.
        strokePaint!!.strokeWidth = s * 0.025f

        val dotSize = z.y(s * 0.25f)
        arm5.setBounds(0, 0, dotSize, dotSize)
        arm5X = s * 0.52f
        arm5Y = s * 0.71f

        val outlineSize = z.y(s * 0.76f)
        outline.setBounds(0, 0, outlineSize, outlineSize)
        // This takes half of the width left over, so the outline sits centred left to right: if
        // its side is 76 at size 100, x is 12.
        outlineX = (s - outlineSize) * 0.5f
        outlineY = s * 0.11f

        val innerSize = z.y(s * 0.8f)
        inner.setBounds(0, 0, innerSize, innerSize)
        innerX = s * 0.48f
        innerY = s * 0.2f

        // arm1 reuses the inner icon's side length, so the two children are the same size.
        arm1.setBounds(0, 0, innerSize, innerSize)
        arm1X = -s * 0.28f
        arm1Y = s * 0.2f

        val bigSize = z.y(s * 0.36f)
        arm2.setBounds(0, 0, bigSize, bigSize)
        arm3.setBounds(0, 0, bigSize, bigSize)
        arm2X = -s * 0.02f
        arm2Y = s * 0.6f

        arm3X = s * 0.66f
        // arm3 shares arm2's row at 0.6 of the size, with arm2 near the left edge at -0.02 and
        // arm3 at 0.66.
        arm3Y = arm2Y

        val smallSize = z.y(s * 0.3f)
        arm4.setBounds(0, 0, smallSize, smallSize)
        arm4X = s * 0.18f
        arm4Y = s * 0.3f

        arm4X2 = s * 0.52f
        // The second arm4 position takes the first one's y, so the two copies sit level at 0.18
        // and 0.52 across.
        arm4Y2 = arm4Y
    }

    override fun drawContent(canvas: Canvas) {
        canvas.drawPath(path, fillPaint!!)
        PathRenderer.drawPathAndSave(strokePaint, canvas, path, strokePaint)

        canvas.translate(outlineX, outlineY)
        outline.draw(canvas)
        canvas.restore()

        canvas.save()
        canvas.translate(arm5X, arm5Y)
        arm5.draw(canvas)
        canvas.restore()

        canvas.save()
        canvas.translate(innerX, innerY)
        inner.draw(canvas)
        canvas.restore()

        canvas.save()
        canvas.translate(arm1X, arm1Y)
        arm1.draw(canvas)
        canvas.restore()

        canvas.save()
        canvas.translate(arm2X, arm2Y)
        arm2.draw(canvas)
        canvas.restore()

        canvas.save()
        canvas.translate(arm3X, arm3Y)
        arm3.draw(canvas)
        canvas.restore()

        canvas.save()
        canvas.translate(arm4X, arm4Y)
        // A single arm4 instance serves both positions, so its rotation has to be set just before
        // each draw. Swapping these blocks would swap the two tilts.
        arm4.rotation = -5
        arm4.draw(canvas)
        canvas.restore()

        canvas.save()
        canvas.translate(arm4X2, arm4Y2)
        arm4.rotation = 5
        arm4.draw(canvas)
        canvas.restore()
    }
}
