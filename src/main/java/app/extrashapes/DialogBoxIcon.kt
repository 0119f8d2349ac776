package app.extrashapes

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import app.icons3.PaintedShapeDrawable

/**
 * A dialog box style's icon on the dialog box page: a speech box filled with the style's colours
 * from top to bottom; [outline] 1 dashes its edge, 2 doubles it, 3 draws it as a thought cloud.
 */
open class DialogBoxIcon(private val colors: IntArray, private val outline: Int) : PaintedShapeDrawable(-1) {
    private val box = Path()
    private val inner = Path()

    override fun buildPaths() {
        val s = size2
        box.reset()
        inner.reset()
        if (outline == 3) {
            box.addOval(RectF(s * 0.1f, s * 0.15f, s * 0.9f, s * 0.65f), Path.Direction.CW)
            box.addCircle(s * 0.28f, s * 0.76f, s * 0.06f, Path.Direction.CW)
            box.addCircle(s * 0.18f, s * 0.88f, s * 0.035f, Path.Direction.CW)
        } else {
            box.addRoundRect(RectF(s * 0.1f, s * 0.15f, s * 0.9f, s * 0.65f), s * 0.08f, s * 0.08f, Path.Direction.CW)
            box.moveTo(s * 0.25f, s * 0.6f)
            box.lineTo(s * 0.2f, s * 0.88f)
            box.lineTo(s * 0.45f, s * 0.6f)
            box.close()
        }
        if (outline == 2) {
            inner.addRoundRect(RectF(s * 0.16f, s * 0.21f, s * 0.84f, s * 0.59f), s * 0.05f, s * 0.05f, Path.Direction.CW)
        }
        fillPaint2.shader = if (colors.size > 1) LinearGradient(0f, s * 0.15f, 0f, s * 0.65f, colors, null, Shader.TileMode.CLAMP) else null
        if (colors.size == 1) fillPaint2.color = colors[0]
        strokePaint2.strokeWidth = s * 0.03f
        strokePaint2.pathEffect = if (outline == 1) DashPathEffect(floatArrayOf(s * 0.06f, s * 0.04f), 0f) else null
    }

    override fun drawContent(canvas: Canvas) {
        canvas.drawPath(box, fillPaint2)
        canvas.drawPath(box, strokePaint2)
        canvas.drawPath(inner, strokePaint2)
    }

    companion object {
        val PALETTE = intArrayOf(Color.WHITE, 0xFFFFD54F.toInt(), 0xFFFF8A65.toInt(), 0xFF4FC3F7.toInt(), 0xFFBA68C8.toInt())
    }
}
