/*
 * Draws an arc-tab shell that is filled and outlined in blue-grey, with a black grid outline
 * inside it. The drawing is mirrored horizontally unless direction is 0. buildPaths stores the two
 * stroke widths in fields, and drawContent applies each one with its matching colour just before
 * the path it belongs to.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.PathBuilder
import colors.setColorLong
import drawing.PathRenderer

class MirroredFlagIcon(direction: Int) : BaseIconDrawable() {
    private val poleFlagPath = Path()
    private val flagPath = Path()

    private val mirrorScale: Float = if (direction == 0) 1f else -1f
    private var strokeWidth = 0f
    private var innerStrokeWidth = 0f

    override fun setupPaint() {} // Colors are set in drawContent

    override fun computeBounds() {
        rectF.set(sz*0.05f, sz*0.07f, sz*0.95f, sz*0.95f)
    }

    override fun buildPaths() {
        val lh = sz

        flagPath.reset()
        PathBuilder.drawArcTab(flagPath, lh)

        val innerSize = lh * 0.75f
        poleFlagPath.reset()
        PathBuilder.drawGrid(poleFlagPath, innerSize)

        // Centres the grid square, whose side is 75% of sz, and raises it by 5% of sz. At sz = 100
        // the offset is (12.5, 7.5).
        val offset = (lh - innerSize) * 0.5f
        poleFlagPath.offset(offset, offset - lh * 0.05f)

        // The grid's line width scales with its own size: 3 px at sz = 100, against 4 px for the
        // shell.
        innerStrokeWidth = innerSize * 0.04f
        strokeWidth = lh * 0.04f
    }

    override fun drawContent(canvas: Canvas) {
        strokePaint!!.setColorLong(0xFFAABBCCL).strokeWidth = strokeWidth

        // Mirrored shell, filled and outlined
        canvas.save()
        canvas.scale(mirrorScale, 1f, centerX, centerY)
        canvas.drawPath(flagPath, fillPaint!!)
        PathRenderer.drawPath(strokePaint!!, canvas, flagPath, strokePaint!!)

        // Inner grid outline
        strokePaint!!.setColorLong(0xFF000000L).strokeWidth = innerStrokeWidth
        // The grid is drawn while the mirror scale is still active, so it flips along with the
        // shell.
        canvas.drawPath(poleFlagPath, strokePaint!!)
    }
}
