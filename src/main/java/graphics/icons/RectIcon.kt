/*
 * Draws a square inset to 15–85% of size2, and mode decides whether it is filled, stroked or both,
 * in the same way in init and in drawContent.
 */
package graphics.icons

import android.graphics.Canvas
import android.graphics.RectF
import app.icons3.PaintedShapeDrawable

internal class RectIcon(val mode: Int, paintType: Int): PaintedShapeDrawable(paintType) {
    /**
     * Settings
     */
    init {
        // Mode 2 draws the fill at alpha 128, about half opacity, under the stroke. Any mode other
        // than 0, 1 or 2 changes no paint and draws nothing.
        when(mode) {
            0 -> clearPaint(2)
            1 -> clearPaint(1)
            2 -> fillPaint2!!.alpha = 128
        }
    }

    /**
     * State
     */
    private val rectHolder = lazy(RectFactory)

    override fun drawContent(canvas: Canvas) {
        when(mode) {
            0 -> canvas.drawRect(rect, fillPaint2!!)
            1 -> canvas.drawRect(rect, strokePaint2!!)
            2 -> {
                canvas.drawRect(rect, fillPaint2!!)
                canvas.drawRect(rect, strokePaint2!!)
            }
        }
    }

    override fun buildPaths() {
        rect.set(0.15F * size2, 0.15F * size2, 0.85F * size2, 0.85F * size2)
        // This step is skipped when the stroke paint is missing, so strokePaint2!! is never read
        // then. For example, size2 = 200 gives the rect (30, 30, 170, 170) and a stroke width of
        // 8.
        if (!isStrokePaintMissing()) strokePaint2!!.strokeWidth = 0.04F * size2
    }

    private val rect: RectF
        get() = rectHolder.value

    private object RectFactory : () -> RectF {
        override fun invoke(): RectF = RectF()
    }
}
