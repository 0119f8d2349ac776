/*
 * Draws a rounded square (detail) under a white figure built from several closed subpaths in
 * outline. The constructor flag picks the style. When shadowed, the square is filled with a colour
 * before its stroke; otherwise both paints get a black drop shadow in init. buildPaths lays the
 * figure out in a square of 0.88·size and then offsets it to the centre, while the rounded square
 * uses the full size. drawContent sets fillPaint's colour on every draw, so setupPaint has nothing
 * to do.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path
import android.graphics.RectF
import app.chooser.lineToScaled
import app.chooser.quadToScaled
import app.chooser.quadToAndClose
import app.chooser.quadToAndScale
import colors.PaintUtils

class BoxedIcon(private val shadowed: Boolean) : BaseIconDrawable() {
    private val outline = Path()
    private val detail = Path()

    init {
        // Without the filled box the paints get a drop shadow instead
        if (!shadowed) {
            strokePaint!!.setShadowLayer(1.0f, 1.0f, 1.0f, Color.BLACK)
            fillPaint!!.setShadowLayer(1.0f, 1.0f, 1.0f, Color.BLACK)
        }
    }

    override fun drawContent(canvas: Canvas) {
        val path = detail
        if (shadowed) {
            // This has to run on every draw because the white set further down stays on fillPaint
            // afterwards.
            PaintUtils.setColor(fillPaint!!, 4286982295L)
            canvas.drawPath(path, fillPaint!!)
        }
        canvas.drawPath(path, strokePaint!!)

        PaintUtils.setColor(fillPaint!!, 4294967295L)
        canvas.drawPath(outline, fillPaint!!)
    }

    override fun buildPaths() {
        // Figure coordinates are fractions of unit; size 100 gives a unit of 88.
        val unit = size * 0.88f
        val shapePath = outline
        shapePath.reset()

        // First subpath: a thin strip from y 0.842u to 0.878u, 0.62u wide at the top and 0.68u at
        // the bottom.
        val topY = unit * 0.842f
        shapePath.moveTo(unit * 0.19f, topY)
        shapePath.lineTo(unit * 0.81f, topY)
        val bottomY = unit * 0.878f
        shapePath.lineTo(unit * 0.84f, bottomY)
        shapePath.lineTo(unit * 0.16f, bottomY)
        shapePath.close()

        val startX = unit * 0.77f
        val baseY = unit * 0.824f
        shapePath.moveTo(startX, baseY)
        val p694 = unit * 0.694f
        shapePath.lineTo(startX, p694)
        val p576 = unit * 0.576f
        val p55 = unit * 0.55f
        // Arguments are evaluated before the call, so the innermost helper appends its segment
        // first and its return value feeds the next call out. The nested helpers here and below
        // build their curves from the inside out.
        val endX = quadToScaled(
            unit, 0.631f, shapePath,
            quadToScaled(unit, 0.645f, shapePath, unit * 0.605f, p576, p55, unit, 0.506f),
            unit * 0.689f, unit * 0.419f, unit, 0.282f
        )
        val x23 = unit * 0.23f
        shapePath.quadTo(endX, unit * 0.531f, x23, unit * 0.647f)
        shapePath.lineTo(x23, baseY)
        shapePath.close()

        // Third subpath: a band whose top corners are rounded by the corner quadTo curves near x
        // 0.212u and 0.788u.
        val y428 = unit * 0.428f
        shapePath.moveTo(unit * 0.739f, y428)
        val x788 = unit * 0.788f
        val y478 = unit * 0.478f
        shapePath.quadTo(x788, y428, x788, y478)
        val arc = lineToScaled(unit, 0.621f, shapePath, x788, unit, 0.676f)
        val p653 = unit * 0.653f
        shapePath.quadTo(x788, arc, unit * 0.747f, p653)
        shapePath.quadTo(
            quadToScaled(
                unit, 0.258f, shapePath,
                quadToScaled(
                    unit, 0.594f, shapePath,
                    quadToScaled(
                        unit, 0.622f, shapePath, unit * 0.598f, p55, unit * 0.538f, unit, 0.499f
                    ),
                    unit * 0.664f, unit * 0.406f, unit, 0.306f
                ),
                unit * 0.527f, p576, unit, 0.216f
            ),
            unit * 0.617f, unit * 0.214f, p576
        )
        val x212 = unit * 0.212f
        shapePath.lineTo(x212, y478)
        shapePath.quadTo(x212, y428, unit * 0.262f, y428)
        shapePath.close()

        // Three bars, each 0.027u wide and spanning y 0.275u to 0.41u, at x 0.307u, 0.487u and
        // 0.667u. The last bar reuses p694 from the second subpath as its right edge.
        val x307 = unit * 0.307f
        val startY = unit * 0.275f
        shapePath.moveTo(x307, startY)
        val y41 = unit * 0.41f
        shapePath.lineTo(x307, y41)
        val x334 = unit * 0.334f
        shapePath.lineTo(x334, y41)
        shapePath.lineTo(x334, startY)
        shapePath.close()

        val x487 = unit * 0.487f
        shapePath.moveTo(x487, startY)
        shapePath.lineTo(x487, y41)
        val x514 = unit * 0.514f
        shapePath.lineTo(x514, y41)
        shapePath.lineTo(x514, startY)
        shapePath.close()

        val x667 = unit * 0.667f
        shapePath.moveTo(x667, startY)
        shapePath.lineTo(x667, y41)
        shapePath.lineTo(p694, y41)
        shapePath.lineTo(p694, startY)
        shapePath.close()

        // Three rounded blobs along the top row, starting at y 0.095u. quadToAndClose closes the
        // first one, and the y136 it returns is reused by the next two.
        val x311 = unit * 0.311f
        val y095 = unit * 0.095f
        shapePath.moveTo(x311, y095)
        val x361 = unit * 0.361f
        val y127 = unit * 0.127f
        val y185 = unit * 0.185f
        shapePath.quadTo(x361, y127, x361, y185)
        val y239 = unit * 0.239f
        val x32 = unit * 0.32f
        val y248 = unit * 0.248f
        shapePath.quadTo(x361, y239, x32, y248)
        val y244 = unit * 0.244f
        val y217 = unit * 0.217f
        shapePath.quadTo(unit * 0.284f, y244, unit * 0.28f, y217)
        val y189 = unit * 0.189f
        val y167 = unit * 0.167f
        shapePath.quadTo(startY, y189, unit * 0.293f, y167)
        val y136 = quadToAndClose(unit, 0.136f, shapePath, x32, x311, y095)

        val x491 = unit * 0.491f
        shapePath.moveTo(x491, y095)
        val x541 = unit * 0.541f
        shapePath.quadTo(x541, y127, x541, y185)
        val x5 = unit * 0.5f
        shapePath.quadTo(x541, y239, x5, y248)
        shapePath.quadTo(
            quadToScaled(unit, 0.46f, shapePath, unit * 0.464f, y244, y217, unit, 0.455f),
            y189, unit * 0.473f, y167
        )
        // The returned gapEnd is both where the third blob starts and where its closing curve
        // ends.
        val gapEnd = quadToAndScale(shapePath, x5, y136, x491, y095, unit, 0.671f)

        shapePath.moveTo(gapEnd, y095)
        val x721 = unit * 0.721f
        shapePath.quadTo(x721, y127, x721, y185)
        val x68 = unit * 0.68f
        shapePath.quadTo(x721, y239, x68, y248)
        shapePath.quadTo(
            quadToScaled(unit, 0.639f, shapePath, unit * 0.644f, y244, y217, unit, 0.635f),
            y189, p653, y167
        )
        shapePath.quadTo(x68, y136, gapEnd, y095)
        shapePath.close()

        // Centres the unit square inside the icon; every outline subpath moves, but detail does
        // not. For size 100 the offset is (100 − 88) / 2 = 6.
        val offset = (size - unit) * 0.5f
        shapePath.offset(offset, offset)

        detail.reset()
        val s = size
        // Uses the full size: size 100 gives a rectangle from 5 to 95 with a corner radius of 10.
        detail.addRoundRect(
            RectF(s * 0.05f, s * 0.05f, s * 0.95f, s * 0.95f),
            s * 0.1f, s * 0.1f, Path.Direction.CCW
        )
        this.strokePaint!!.strokeWidth = size * 0.04f
    }

    override fun setupPaint() {
    }

    override fun computeBounds() {
        val bounds = rectF
        val s = size
        bounds[0f, 0f, s] = s
    }
}
