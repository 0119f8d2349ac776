/*
 * Draws one outline made of many closed pieces twice from a single Path. First it hands the path
 * to PathRenderer while fillPaint holds shadowColor, then it draws the path directly in fillColor,
 * both after a one-pixel canvas shift. buildPaths lays out every piece as fractions of size, and
 * helper results such as end2 and end4 are reused as coordinates of later pieces, so the pieces
 * must be built in this order. Colors live in fields and are set on fillPaint inside drawContent,
 * so a change to the public fillColor shows on the next draw.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.lineToScaled
import app.chooser.moveToScaled
import app.chooser.quadToScaled
import drawing.PathRenderer

class BookIcon : BaseIconDrawable() {
    private val outlinePath = Path()
    /**
     * Private and fixed at opaque black, and used only for the PathRenderer pass.
     */
    private var shadowColor = 0xFF000000.toInt()
    var fillColor = 0xFFFFFFFF.toInt()

    override fun getPaintTypes(): IntArray {
        return intArrayOf(1)
    }

    override fun drawContent(canvas: Canvas) {
        canvas.save()
        // The black pass below is drawn under this one-pixel shift.
        canvas.translate(1f, 1f)
        // Both passes share one paint, so its color is switched before each pass. The fillColor
        // pass comes last and lands on top.
        fillPaint!!.color = shadowColor
        PathRenderer.drawPath(fillPaint!!, canvas, outlinePath, fillPaint!!)
        fillPaint!!.color = fillColor
        canvas.drawPath(outlinePath, fillPaint!!)
    }

    override fun buildPaths() {
        outlinePath.reset()
        val s = size
        val s195 = s * 0.195f
        // With size 100 the outline starts at (28.5, 19.5). s195 is reused later as a control y.
        outlinePath.moveTo(s * 0.285f, s195)
        val s330 = s * 0.33f
        val s590 = s * 0.59f
        val end1 = quadToScaled(s, 0.18f, outlinePath, s330, s * 0.252f, s590, s, 0.617f)
        val s175 = s * 0.175f
        outlinePath.cubicTo(end1, s * 0.17f, s * 0.643f, s * 0.157f, s * 0.671f, s175)
        val s712 = s * 0.712f
        val end2 = quadToScaled(s, 0.238f, outlinePath, s * 0.721f, s * 0.21f, s712, s, 0.53f)
        val s420 = s * 0.42f
        val s340 = s * 0.34f
        // end2 is kept because the piece begun further down both starts and ends at x = end2.
        outlinePath.cubicTo(end2, s195, s420, s * 0.282f, s340, s * 0.266f)
        val s283 = s * 0.283f
        outlinePath.quadTo(s * 0.28f, s * 0.239f, s283, s * 0.198f)
        outlinePath.close()

        val end3 = moveToScaled(s, 0.321f, outlinePath, s * 0.334f, s, 0.427f)
        val s344 = s * 0.344f
        // The inner quadToScaled runs before the outer one. The returned end4 is passed again in
        // two later pieces.
        val end4 = quadToScaled(s, 0.676f, outlinePath, quadToScaled(s, 0.287f, outlinePath, end3, s344, s * 0.581f, s, 0.649f), s283, s340, s, 0.539f)
        val s324 = s * 0.324f
        val s337 = s * 0.337f
        outlinePath.cubicTo(end4, s324, s * 0.374f, s * 0.405f, s337, s * 0.325f)
        outlinePath.close()

        val end5 = quadToScaled(s, 0.386f, outlinePath, moveToScaled(s, 0.408f, outlinePath, s * 0.179f, s, 0.281f), s * 0.476f, s * 0.652f, s, 0.751f)
        val s833 = s * 0.833f
        val s453 = s * 0.453f
        outlinePath.quadTo(end5, s * 0.353f, s833, s453)
        outlinePath.cubicTo(s * 0.563f, s * 0.384f, s * 0.213f, s * 0.607f, s175, s * 0.414f)
        outlinePath.close()

        val s426 = s * 0.426f
        val s117 = s * 0.117f
        outlinePath.moveTo(s426, s117)
        val s116 = s * 0.116f
        outlinePath.lineTo(s * 0.421f, s116)
        val end6 = quadToScaled(s, 0.534f, outlinePath, s * 0.503f, s * 0.058f, s116, s, 0.219f)
        val s653 = s * 0.653f
        outlinePath.cubicTo(end4, end6, s * 0.434f, s * 0.436f, s * 0.275f, s653)
        val end7 = quadToScaled(s, 0.698f, outlinePath, s * 0.224f, s * 0.727f, s * 0.084f, s, 0.376f)
        val s560 = s * 0.56f
        outlinePath.cubicTo(end7, s560, s * 0.495f, s * 0.196f, s426, s117)
        outlinePath.close()

        val s450 = s * 0.45f
        // This piece begins and ends at (end2, 0.45·s) without close(). A fill still treats the
        // contour as closed.
        outlinePath.moveTo(end2, s450)
        outlinePath.cubicTo(s * 0.424f, s * 0.35f, s * 0.535f, s * 0.389f, s * 0.578f, s * 0.431f)
        outlinePath.cubicTo(s * 0.78f, s * 0.678f, s * 0.818f, s * 0.567f, s * 0.959f, s712)
        outlinePath.quadTo(lineToScaled(s, 0.723f, outlinePath, s * 0.819f, s, 0.717f), s * 0.694f, end2, s450)

        val s566 = s * 0.566f
        outlinePath.moveTo(s330, s566)
        val end8 = lineToScaled(s, 0.576f, outlinePath, s * 0.352f, s, 0.62f)
        val s398 = s * 0.398f
        outlinePath.cubicTo(s420, end8, s * 0.355f, s * 0.779f, s398, s * 0.834f)
        outlinePath.cubicTo(quadToScaled(s, 0.82f, outlinePath, s * 0.485f, s * 0.816f, s * 0.585f, s, 0.67f), s * 0.908f, s * 0.522f, s * 0.838f, s398, s * 0.873f)
        outlinePath.cubicTo(s337, quadToScaled(s, 0.828f, outlinePath, s * 0.364f, s * 0.911f, s337, s, 0.703f), s * 0.342f, s * 0.637f, s * 0.315f, s566)
        outlinePath.close()

        outlinePath.moveTo(s324, s * 0.584f)
        val s594 = s * 0.594f
        outlinePath.cubicTo(s * 0.385f, s594, s560, s * 0.52f, s * 0.61f, s * 0.551f)
        val s568 = s * 0.568f
        val end9 = quadToScaled(s, 0.613f, outlinePath, s * 0.642f, s568, s653, s, 0.66f)
        val s603 = s * 0.603f
        outlinePath.cubicTo(end9, s * 0.693f, s * 0.622f, s * 0.861f, s603, s * 0.892f)
        outlinePath.cubicTo(s594, quadToScaled(s, 0.541f, outlinePath, quadToScaled(s, 0.898f, outlinePath, s * 0.587f, s * 0.925f, s * 0.565f, s, 0.543f), s * 0.869f, s833, s, 0.822f), s603, s * 0.638f, s568, s * 0.606f)
        outlinePath.cubicTo(s * 0.507f, s * 0.571f, s * 0.43f, s * 0.616f, s344, s * 0.605f)
        outlinePath.close()

        val s370 = s * 0.37f
        val end10 = moveToScaled(s, 0.7f, outlinePath, s370, s, 0.433f)
        // The nested helpers run innermost first (0.687, then 0.711, then 0.734), all after
        // moveToScaled above, before cubicTo receives its second argument.
        outlinePath.cubicTo(s453, quadToScaled(s, 0.734f, outlinePath, s590, quadToScaled(s, 0.711f, outlinePath, end4, quadToScaled(s, 0.687f, outlinePath, end10, s * 0.72f, s * 0.508f, s, 0.679f), s566, s, 0.744f), s * 0.523f, s, 0.743f), s * 0.394f, s * 0.752f, s370, s * 0.71f)
        outlinePath.close()
    }

    /**
     * With size 100 the rect spans 5 to 95 on both axes, a 5% margin on every side.
     */
    override fun computeBounds() {
        val rect = obtainRect()
        val s = size
        rect.set(s * 0.05f, s * 0.05f, s * 0.95f, s * 0.95f)
    }

    /**
     * Left empty because both colors are applied in drawContent on every draw.
     */
    override fun setupPaint() {}
}
