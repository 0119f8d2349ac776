/*
 * Builds a sun-like star from a circle and eight detached triangles. It is drawn either as a
 * yellow fill with an outline or, when outlined is false, as a fill with a drop shadow after
 * clearPaints.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import colors.PaintUtils

class StarIcon(private val outlined: Boolean) : BaseIconDrawable() {

    private val path = Path()

    init {
        if (!outlined) {
            clearPaints()
            PaintUtils.setShadow(fillPaint, 1f, 1f, 1f, 0xFF000000)
        } else {
            PaintUtils.setColor(fillPaint, 0xFFF2C600)
        }
    }

    override fun buildPaths() {
        if (outlined) {
            // The stroke is drawn under the fill, and strokes are centred on the path, so only its
            // outer half shows: 1 px at size 100.
            strokePaint.strokeWidth = size * 0.02f
        }

        path.reset()
        val center = size * 0.5f
        path.addCircle(center, center, size * 0.25f, Path.Direction.CW)

        // Eight triangular rays around the circle
        val top = size * 0.08f
        // The circle spans 0.25 to 0.75 of size, so the bases leave a gap: at size 100 the top tip
        // is at y 8, its base at y 20 and the circle top at y 25.
        val innerTop = size * 0.2f
        val innerRight = size * 0.55f
        val innerLeft = size * 0.45f
        path.moveTo(center, top)
        path.lineTo(innerRight, innerTop)
        path.lineTo(innerLeft, innerTop)
        path.close()

        // Diagonal tips sit 0.297 of size from the centre on each axis, about 0.42 along the
        // diagonal, matching the 0.5 minus 0.08 of the straight rays.
        val diagNear = size * 0.203f
        val diagOuter = size * 0.323f
        val diagInner = size * 0.253f
        path.moveTo(diagNear, diagNear)
        path.lineTo(diagOuter, diagInner)
        path.lineTo(diagInner, diagOuter)
        path.close()

        path.moveTo(top, center)
        path.lineTo(innerTop, innerLeft)
        path.lineTo(innerTop, innerRight)
        path.close()

        // Lower and right rays mirror the others as 1 minus the value (0.797, 0.677 and 0.747
        // against 0.203, 0.323 and 0.253), so changing one constant needs its mirror changed.
        val diagFar = size * 0.797f
        val diagFarInner = size * 0.677f
        val diagFarOuter = size * 0.747f
        path.moveTo(diagNear, diagFar)
        path.lineTo(diagInner, diagFarInner)
        path.lineTo(diagOuter, diagFarOuter)
        path.close()

        val bottom = size * 0.92f
        val innerBottom = size * 0.8f
        path.moveTo(center, bottom)
        path.lineTo(innerLeft, innerBottom)
        path.lineTo(innerRight, innerBottom)
        path.close()

        path.moveTo(diagFar, diagFar)
        path.lineTo(diagFarInner, diagFarOuter)
        path.lineTo(diagFarOuter, diagFarInner)
        path.close()

        path.moveTo(bottom, center)
        path.lineTo(innerBottom, innerRight)
        path.lineTo(innerBottom, innerLeft)
        path.close()

        path.moveTo(diagFar, diagNear)
        path.lineTo(diagFarOuter, diagOuter)
        path.lineTo(diagFarInner, diagInner)
        path.close()
    }

    override fun computeBounds() {
        rectF.set(0f, 0f, size, size)
    }

    override fun setupPaint() = Unit

    override fun drawContent(canvas: Canvas) {
        if (outlined) {
            canvas.drawPath(path, strokePaint)
        }
        canvas.drawPath(path, fillPaint)
    }
}
