/*
 * Draws a rounded-square frame, filled red when filled is true, and over it a glyph scaled to 88%
 * of size and centred by a canvas translate. buildPaths sets up all three paths, the frame's
 * outline width and the glyph offset, so it must run before drawContent. Until then the widths are
 * zero and the offset is (0, 0). When filled is false, both paints get shadows and the frame is
 * only stroked.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import app.chooser.lineToScaled
import app.chooser.moveToScaled
import app.chooser.quadToScaled
import app.mirror.ui.FloatSize
import colors.PaintUtils

class ToggleIcon3(private val filled: Boolean) : BaseIconDrawable() {
    private val fillPath = Path()
    private val strokePath = Path()
    private val offset = FloatSize(0f, 0f)
    private val framePath = Path()
    private var outlineWidth = 0f
    private var innerStrokeWidth = 0f

    init {
        // Shadows are applied only to the unfilled variant; the filled variant gets none here.
        if (!filled) {
            PaintUtils.setShadow(strokePaint!!, 1.0f, 1.0f, 1.0f, 0xFF000000)
            PaintUtils.setShadow(fillPaint!!, 1.0f, 1.0f, 1.0f, 0xFF000000)
        }
    }

    override fun drawContent(canvas: Canvas) {
        val target = framePath

        if (filled) {
            // Set on every draw because the end of the previous draw leaves fillPaint white.
            PaintUtils.setColor(fillPaint!!, 0xFFAA0000)
            canvas.drawPath(target, fillPaint!!)
        }

        strokePaint!!.setStrokeWidth(outlineWidth.toFloat())
        canvas.drawPath(target, strokePaint!!)

        PaintUtils.setColor(fillPaint!!, 0xFFFFFFFF)
        strokePaint!!.setStrokeWidth(innerStrokeWidth.toFloat())
        // Translating by offset centres the 0.88 glyph: size 100 gives s = 88 and an offset of 6
        // on both axes.
        canvas.translate(offset.width, offset.height)
        canvas.drawPath(strokePath, strokePaint!!)
        canvas.drawPath(fillPath, fillPaint!!)
    }

    override fun buildPaths() {
        // Glyph coordinates use this reduced s, while the frame below uses the full size.
        val s = size * 0.88f
        fillPath.reset()
        fillPath.moveTo(s * 0.519f, s * 0.277f)
        val x1 = quadToScaled(s, 0.163f, fillPath, s * 0.545f, s * 0.201f, s * 0.608f, s, 0.723f)
        val x2 = quadToScaled(s, 0.392f, fillPath, quadToScaled(s, 0.188f, fillPath, x1, s * 0.099f, s * 0.812f, s, 0.901f), s * 0.277f, s * 0.837f, s, 0.799f)
        fillPath.quadTo(x2, s * 0.455f, x1, s * 0.481f)
        fillPath.close()

        fillPath.moveTo(s * 0.5f, s * 0.296f)
        fillPath.lineTo(s * 0.704f, s * 0.5f)
        val q1 = lineToScaled(s, 0.487f, fillPath, s * 0.64f, s, 0.513f)
        fillPath.lineTo(q1, s * 0.36f)
        fillPath.close()

        fillPath.lineTo(moveToScaled(s, 0.379f, fillPath, s * 0.494f, s, 0.621f), s * 0.506f)
        fillPath.lineTo(s * 0.57f, s * 0.519f)
        fillPath.lineTo(s * 0.303f, s * 0.761f)
        fillPath.quadTo(s * 0.239f, s * 0.761f, s * 0.239f, s * 0.697f)
        fillPath.lineTo(s * 0.481f, s * 0.43f)
        fillPath.close()

        strokePath.reset()
        innerStrokeWidth = quadToScaled(s, 0.926f, strokePath, q1, quadToScaled(s, 0.844f, strokePath, moveToScaled(s, 0.729f, strokePath, s * 0.271f, s, 0.144f), s * 0.856f, s * 0.284f, s, 0.818f), s * 0.366f, s, 0.025f)

        offset.width = (size - s) * 0.5f
        offset.height = (size - s) * 0.5f

        framePath.reset()
        // With size 100 the frame spans 5 to 95, with corner radius 10 and an outline width of 4.
        val bounds = RectF(size * 0.05f, size * 0.05f, size * 0.95f, size * 0.95f)
        framePath.addRoundRect(bounds, size * 0.1f, size * 0.1f, Path.Direction.CCW)
        outlineWidth = size * 0.04f
    }

    override fun setupPaint() {}

    override fun computeBounds() {
        val rect = obtainRect()
        rect.set(0f, 0f, size, size)
    }
}
