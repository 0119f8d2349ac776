/*
 * Draws a glyph centred inside a rounded square frame, with all geometry scaled from the icon's
 * size. buildPaths fills the glyph path, the frame path and a centring offset from the current
 * size. drawContent paints the frame, filling it first only when withShadow is true and then
 * stroking it, and afterwards fills the glyph shifted by that offset. buildPaths must run after
 * each size change and before drawing, because drawContent only reads what it stored.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import app.chooser.lineToScaled
import app.chooser.quadToAndScale
import app.chooser.quadToScaled
import app.mirror.ui.FloatSize
import colors.PaintUtils

/**
 * withShadow picks between two styles: when true, drawContent adds a fill pass under the frame
 * stroke; when false, the constructor applies PaintUtils.setShadow to both paints instead.
 */
class CircleIcon(private val withShadow: Boolean) : BaseIconDrawable() {

    /**
     * Holds the glyph in its own coordinates, where 0..glyphSize spans 90% of the icon; it is only
     * moved into place by the translate in drawContent.
     */
    private val glyphPath = Path()
    /**
     * Reused across rebuilds; both components equal (size - 0.9 * size) / 2, so for size 100 the
     * offset is 5 by 5.
     */
    private val offset = FloatSize(0f, 0f)
    private val ringPath = Path()

    init {
        if (!withShadow) {
            PaintUtils.setShadow(strokePaint, 1f, 1f, 1f, 4_278_190_080L)
            PaintUtils.setShadow(fillPaint, 1f, 1f, 1f, 4_278_190_080L)
        }
    }

    override fun setupPaint() = Unit

    override fun buildPaths() {
        val glyphSize = size * 0.9f
        glyphPath.reset()
        val center = glyphSize * 0.5f
        // Under Path's default winding fill, the outer CW circle and the middle CCW circle cancel
        // inside the middle one, leaving a ring, and the inner CW circle adds a disc; for size 100
        // the radii are about 25.65, 21.78 and 19.8, leaving a thin gap between ring and disc.
        glyphPath.addCircle(center, center, glyphSize * 0.285f, Path.Direction.CW)
        glyphPath.addCircle(center, center, glyphSize * 0.242f, Path.Direction.CCW)
        glyphPath.addCircle(center, center, glyphSize * 0.22f, Path.Direction.CW)
        val leftX = glyphSize * 0.098f
        val topY = glyphSize * 0.15f
        glyphPath.moveTo(leftX, topY)
        val upperY = glyphSize * 0.327f
        glyphPath.quadTo(glyphSize * 0.083f, topY, glyphSize * 0.074f, upperY)
        val middleY = glyphSize * 0.389f
        val lowerY = glyphSize * 0.42f
        glyphPath.quadTo(glyphSize * 0.067f, middleY, glyphSize * 0.121f, lowerY)
        val bottomY = glyphSize * 0.828f
        glyphPath.lineTo(glyphSize * 0.097f, bottomY)
        val handleX = glyphSize * 0.136f
        val tipY = glyphSize * 0.866f
        glyphPath.quadTo(handleX, tipY, glyphSize * 0.175f, bottomY)
        glyphPath.lineTo(glyphSize * 0.151f, lowerY)
        // quadToScaled receives glyphPath and returns a value; curveX is reused below as a control
        // x and later as the start y of the right-hand subpath, so changing its arguments moves
        // both shapes.
        val curveX = quadToScaled(glyphSize, 0.198f, glyphPath, glyphSize * 0.205f, middleY, upperY, glyphSize, 0.189f)
        val stemX = glyphSize * 0.174f
        glyphPath.quadTo(curveX, topY, stemX, topY)
        val stemY = glyphSize * 0.296f
        glyphPath.lineTo(stemX, stemY)
        val ridgeY = glyphSize * 0.312f
        // The nested helpers append their segments before this curve is added
        glyphPath.quadTo(
            handleX, ridgeY,
            quadToScaled(
                glyphSize, 0.141f, glyphPath,
                quadToScaled(
                    glyphSize, 0.152f, glyphPath,
                    quadToScaled(glyphSize, 0.163f, glyphPath, glyphSize * 0.168f, ridgeY, stemY, glyphSize, 0.16f),
                    topY, topY, glyphSize, 0.144f
                ),
                topY, stemY, glyphSize, 0.131f
            ),
            stemY
        )
        // innerX is passed on as an x argument to two later helper calls, one of which belongs to
        // the right-hand shape.
        val innerX = quadToScaled(glyphSize, 0.12f, glyphPath, glyphSize * 0.128f, topY, topY, glyphSize, 0.112f)
        val rightX = quadToAndScale(
            glyphPath,
            quadToScaled(glyphSize, 0.109f, glyphPath, innerX, topY, stemY, glyphSize, 0.104f),
            ridgeY, leftX, stemY, glyphSize, 0.824f
        )
        // moveTo begins a separate subpath, so the shape drawn after it is not joined to the
        // left-hand one.
        glyphPath.moveTo(rightX, curveX)
        glyphPath.quadTo(
            quadToScaled(glyphSize, 0.162f, glyphPath, glyphSize * 0.808f, innerX, glyphSize * 0.87f, glyphSize, 0.939f),
            glyphSize * 0.219f, glyphSize * 0.885f, glyphSize * 0.473f
        )
        glyphPath.lineTo(glyphSize * 0.901f, bottomY)
        glyphPath.quadTo(glyphSize * 0.862f, tipY, rightX, bottomY)
        glyphPath.quadTo(
            lineToScaled(glyphSize, 0.55f, glyphPath, glyphSize * 0.847f, glyphSize, 0.854f),
            glyphSize * 0.458f, glyphSize * 0.839f, lowerY
        )
        // close only closes the right-hand subpath; the circles and the left-hand shape are
        // separate contours.
        glyphPath.close()
        offset.width = (size - glyphSize) * 0.5f
        offset.height = (size - glyphSize) * 0.5f
        // ringPath uses full-size coordinates, not glyph coordinates: a square inset 5% on each
        // side with a 10% corner radius, spanning 5..95 with radius 10 for size 100.
        ringPath.reset()
        val inset = size * 0.05f
        val outer = size * 0.95f
        val bounds = RectF(inset, inset, outer, outer)
        ringPath.addRoundRect(bounds, size * 0.1f, size * 0.1f, Path.Direction.CCW)
        // Stroke width scales with size, so it is set here on every rebuild; setupPaint does
        // nothing.
        strokePaint.strokeWidth = size * 0.04f
    }

    override fun computeBounds() {
        obtainRect().set(0f, 0f, size, size)
    }

    override fun drawContent(canvas: Canvas) {
        // Filling before stroking lets the stroke paint over the edge of the fill.
        if (withShadow) {
            PaintUtils.setColor(fillPaint, 4_294_553_633L)
            canvas.drawPath(ringPath, fillPaint)
        }
        canvas.drawPath(ringPath, strokePaint)
        PaintUtils.setColor(fillPaint, 4_294_967_295L)
        // The glyph is centred inside the rounded frame
        canvas.translate(offset.width, offset.height)
        // The translate comes after both ring draws, so only the glyph is shifted while the frame
        // stays in full-size coordinates.
        canvas.drawPath(glyphPath, fillPaint)
    }
}
