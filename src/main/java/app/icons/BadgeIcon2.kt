/*
 * Draws a rounded-square frame that holds one of twelve decoration shapes chosen by variant. When
 * filled is true, the frame is first filled with a per-variant colour. Otherwise both paints get a
 * small black drop shadow and the frame is only outlined. In both cases the decoration is painted
 * in white on top.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import app.chooser.PathBuilder
import colors.setColorLong

class BadgeIcon2(private val variant: Int, private val filled: Boolean) : BaseIconDrawable() {
    private val framePath = Path()
    private val fillPath = Path()

    /**
     * Frame colour used only when filled is true; a variant outside 0–11 keeps this default red.
     */
    private var fillColor = 0xFFCC0000L

    init {
        if (!filled) {
            // Both paints get a shadow of radius 1, offset 1 px right and down, only when filled
            // is false.
            strokePaint!!.setShadowLayer(1f, 1f, 1f, 0xFF000000.toInt())
            fillPaint!!.setShadowLayer(1f, 1f, 1f, 0xFF000000.toInt())
        } else {
            when (variant) {
                0 -> fillColor = 0xFFAA0000L
                1 -> fillColor = 0xFFF9B021L
                2 -> fillColor = 0xFFF2C600L
                3 -> fillColor = 0xFF398A25L
                4 -> fillColor = 0xFF314E8AL
                5 -> fillColor = 0xFF862897L
                6 -> fillColor = 0xFFA34187L
                7 -> fillColor = 0xFF785229L
                8 -> fillColor = 0xFF398A25L
                9 -> fillColor = 0xFFF2C600L
                10 -> fillColor = 0xFF609CCCL
                11 -> fillColor = 0xFFCC0000L
            }
        }
    }

    override fun setupPaint() {}

    override fun computeBounds() {
        rectF.set(0f, 0f, sz, sz)
    }

    override fun buildPaths() {
        framePath.reset()
        // Insets the frame 5% on each side and rounds its corners by 10%. At sz = 100 it is a 90 ×
        // 90 square starting at (5,5).
        framePath.addRoundRect(RectF(sz*0.05f, sz*0.05f, sz*0.95f, sz*0.95f), sz*0.1f, sz*0.1f, Path.Direction.CCW)
        strokePaint!!.strokeWidth = sz * 0.04f

        val s = 0.84f * sz
        // Centres the decoration square of side s. At sz = 100, s = 84 and offset = 8, so it spans
        // 8 to 92.
        val offset = (sz - s) * 0.5f

        fillPath.reset()
        // A variant outside 0–11 leaves fillPath empty, and then only the frame is drawn.
        when (variant) {
            0 -> PathBuilder.Decorations.drawDrum(fillPath, s)
            1 -> PathBuilder.Decorations.drawWing(fillPath, s)
            2 -> PathBuilder.Decorations.drawSpool(fillPath, s)
            3 -> PathBuilder.Decorations.drawSquiggle(fillPath, s)
            4 -> PathBuilder.Decorations.drawLoop(fillPath, s)
            5 -> PathBuilder.Decorations.drawFramedBox(fillPath, s)
            6 -> PathBuilder.Decorations.drawSproutLeaf(fillPath, s)
            7 -> PathBuilder.Decorations.drawSprout(fillPath, s)
            8 -> PathBuilder.Decorations.drawSeal(fillPath, s)
            9 -> PathBuilder.Decorations.drawHook(fillPath, s)
            10 -> PathBuilder.Decorations.drawTree(fillPath, s)
            11 -> PathBuilder.Decorations.drawDome(fillPath, s)
        }
        fillPath.offset(offset, offset)
    }

    override fun drawContent(canvas: Canvas) {
        if (filled) {
            // setColorLong returns the paint, so the colour is set and the paint is passed in one
            // step. The same fillPaint is recoloured white below for the decoration.
            canvas.drawPath(framePath, fillPaint!!.setColorLong(fillColor))
        }
        canvas.drawPath(framePath, strokePaint!!)
        canvas.drawPath(fillPath, fillPaint!!.setColorLong(0xFFFFFFFFL))
    }
}
