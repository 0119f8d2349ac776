/*
 * Draws one outline made of many closed pieces twice from a single Path. First it hands the path
 * to PathRenderer while fillPaint holds shadowColor, then it draws the path directly in fillColor,
 * both after a one-pixel translate. Every coordinate is a fraction of size, and some are computed
 * by app.chooser helpers that also receive outlinePath. Returned values such as end1, end2 and
 * end3 feed later segments, so the build order matters. setupPaint stays empty because colors are
 * set inside drawContent on each draw.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.lineToScaled
import app.chooser.quadToAndScale
import app.chooser.quadToAndClose
import app.chooser.quadToScaled
import drawing.PathRenderer

class LeafIcon5 : BaseIconDrawable() {
    private val outlinePath = Path()
    /**
     * Private and fixed at opaque black, and used only for the first pass.
     */
    private var shadowColor = 0xFF000000.toInt()
    var fillColor = 0xFFFFFFFF.toInt()

    override fun getPaintTypes(): IntArray {
        return intArrayOf(1)
    }

    override fun drawContent(canvas: Canvas) {
        canvas.save()
        // Both passes below are drawn under this one-pixel shift.
        canvas.translate(1f, 1f)
        // fillPaint is shared by both passes, so its color is switched before each pass. The
        // fillColor pass comes second and lands on top.
        fillPaint!!.color = shadowColor
        PathRenderer.drawPath(fillPaint!!, canvas, outlinePath, fillPaint!!)
        fillPaint!!.color = fillColor
        canvas.drawPath(outlinePath, fillPaint!!)
    }

    override fun buildPaths() {
        outlinePath.reset()
        val s = size
        val s250 = s * 0.25f
        val s110 = s * 0.11f
        // With size 100 the first piece starts at (25, 11) and returns there through the quadTo
        // below.
        outlinePath.moveTo(s250, s110)
        val s409 = s * 0.409f
        val s339 = s * 0.339f
        outlinePath.cubicTo(s409, s * 0.083f, s * 0.463f, s * 0.241f, s339, s * 0.217f)
        // lineToScaled runs before quadTo because it is evaluated as quadTo's first argument.
        outlinePath.quadTo(lineToScaled(s, 0.243f, outlinePath, s * 0.26f, s, 0.356f), s * 0.162f, s250, s110)
        outlinePath.close()

        val s080 = s * 0.08f
        val s445 = s * 0.445f
        outlinePath.moveTo(s080, s445)
        val s477 = s * 0.477f
        // The inner quadToScaled (0.37) runs before the outer one (0.371). end1 then becomes the
        // control x of the next quadTo.
        val end1 = quadToScaled(s, 0.371f, outlinePath, quadToScaled(s, 0.37f, outlinePath, s * 0.126f, s477, s * 0.236f, s, 0.295f), s * 0.306f, s * 0.351f, s, 0.405f)
        val s525 = s * 0.525f
        outlinePath.quadTo(end1, s * 0.419f, s339, s525)
        outlinePath.cubicTo(s * 0.255f, s * 0.814f, s * 0.34f, s * 0.765f, s * 0.314f, s * 0.869f)
        val s757 = s * 0.757f
        outlinePath.cubicTo(s * 0.303f, s * 0.949f, s * 0.224f, s * 0.861f, s * 0.246f, s757)
        outlinePath.cubicTo(s * 0.261f, s * 0.66f, s * 0.32f, s * 0.396f, s * 0.273f, s * 0.429f)
        val s486 = s * 0.486f
        val s531 = s * 0.531f
        outlinePath.cubicTo(s * 0.195f, s486, s * 0.197f, s * 0.559f, s * 0.118f, s531)
        outlinePath.quadTo(s * 0.075f, s * 0.517f, s080, s445)
        outlinePath.close()

        val s095 = s * 0.095f
        val s690 = s * 0.69f
        outlinePath.moveTo(s095, s690)
        outlinePath.cubicTo(quadToScaled(s, 0.372f, outlinePath, s * 0.204f, s * 0.632f, s * 0.423f, s, 0.347f), s * 0.498f, s * 0.196f, s * 0.778f, s * 0.132f, s * 0.761f)
        outlinePath.quadTo(s * 0.072f, s * 0.762f, s095, s690)
        outlinePath.close()

        val s485 = s * 0.485f
        val s135 = s * 0.135f
        outlinePath.moveTo(s485, s135)
        outlinePath.cubicTo(s * 0.554f, s * 0.179f, s * 0.707f, s * 0.14f, s * 0.731f, s095)
        outlinePath.cubicTo(s * 0.797f, s * 0.098f, s * 0.852f, s * 0.181f, s757, s * 0.178f)
        outlinePath.cubicTo(s * 0.589f, s * 0.201f, s * 0.566f, s * 0.279f, s485, s135)
        outlinePath.close()

        val s470 = s * 0.47f
        val s280 = s * 0.28f
        outlinePath.moveTo(s470, s280)
        outlinePath.lineTo(s470, s280)
        val s587 = s * 0.587f
        val end2 = quadToScaled(s, 0.381f, outlinePath, s587, s * 0.297f, s * 0.579f, s, 0.56f)
        val s460 = s * 0.46f
        val s615 = s * 0.615f
        outlinePath.cubicTo(end2, s460, s615, s531, s * 0.561f, s * 0.5f)
        // end3, returned here, is used later as the control y of the quadTo that finishes the
        // piece starting at (0.585·s, 0.305·s).
        val end3 = quadToAndClose(s, 0.343f, outlinePath, quadToScaled(s, 0.533f, outlinePath, s525, s * 0.48f, s409, s, 0.528f), s470, s280)

        val s585 = s * 0.585f
        val s305 = s * 0.305f
        outlinePath.moveTo(s585, s305)
        outlinePath.cubicTo(s * 0.696f, s * 0.293f, s * 0.734f, s * 0.159f, s * 0.821f, s * 0.269f)
        val s806 = s * 0.806f
        outlinePath.cubicTo(s806, s * 0.402f, s * 0.701f, s460, s * 0.622f, s470)
        val s744 = s * 0.744f
        outlinePath.cubicTo(s744, s * 0.442f, s * 0.743f, s * 0.376f, s * 0.828f, s486)
        val s497 = s * 0.497f
        outlinePath.quadTo(s757, s477, s587, s497)
        outlinePath.cubicTo(quadToScaled(s, 0.45f, outlinePath, s * 0.54f, s * 0.462f, s * 0.609f, s, 0.697f), s * 0.437f, s * 0.787f, s * 0.266f, s * 0.735f, s * 0.3f)
        outlinePath.quadTo(s * 0.616f, end3, s585, s305)
        outlinePath.close()

        val s420 = s * 0.42f
        val s565 = s * 0.565f
        outlinePath.moveTo(s420, s565)
        outlinePath.lineTo(s420, s565)
        val s473 = s * 0.473f
        outlinePath.cubicTo(s * 0.499f, s * 0.6f, s473, s * 0.698f, s497, s * 0.801f)
        outlinePath.cubicTo(s * 0.51f, s * 0.914f, s * 0.408f, s * 0.855f, s * 0.434f, s * 0.724f)
        outlinePath.quadTo(s * 0.449f, s * 0.634f, s420, s565)
        outlinePath.close()

        outlinePath.moveTo(s * 0.494f, s615)
        outlinePath.cubicTo(s * 0.592f, s * 0.551f, s * 0.863f, s473, s * 0.911f, s * 0.62f)
        val s844 = s * 0.844f
        outlinePath.cubicTo(quadToScaled(s, 0.841f, outlinePath, quadToScaled(s, 0.918f, outlinePath, s * 0.912f, s844, s806, s, 0.728f), s * 0.906f, s * 0.732f, s, 0.812f), s * 0.91f, s * 0.88f, s * 0.628f, s * 0.798f, s * 0.602f)
        val s509 = s * 0.509f
        outlinePath.cubicTo(s * 0.715f, s * 0.564f, s * 0.576f, s * 0.596f, s509, s * 0.625f)
        outlinePath.close()

        val s700 = s * 0.7f
        outlinePath.moveTo(s525, s700)
        // The nested helpers run innermost first (0.654, then 0.711) before cubicTo gets its first
        // control x. The piece ends back at its start, (0.525·s, 0.7·s).
        outlinePath.cubicTo(quadToScaled(s, 0.711f, outlinePath, s744, quadToScaled(s, 0.654f, outlinePath, s * 0.599f, s * 0.702f, s * 0.693f, s, 0.668f), s * 0.776f, s, 0.662f), s * 0.688f, s * 0.588f, s757, s525, s700)
        outlinePath.close()

        val s630 = s * 0.63f
        val s595 = s * 0.595f
        outlinePath.moveTo(s630, s595)
        outlinePath.lineTo(s * 0.635f, s595)
        val s689 = s * 0.689f
        // Evaluation runs innermost first: quadToScaled 0.736, then 0.753, then quadToAndScale,
        // and only then moveTo, with x = 0.445·s and the returned value as y. All of these calls
        // receive outlinePath.
        outlinePath.moveTo(s445, quadToAndScale(outlinePath, quadToScaled(s, 0.753f, outlinePath, quadToScaled(s, 0.736f, outlinePath, s689, s * 0.636f, s * 0.672f, s, 0.655f), s * 0.854f, s * 0.598f, s, 0.637f), s689, s630, s595, s, 0.795f))
        // This last piece ends at (0.445·s, 0.832·s) and is closed back to the moveTo point above.
        outlinePath.cubicTo(quadToScaled(s, 0.878f, outlinePath, quadToScaled(s, 0.791f, outlinePath, s * 0.52f, s844, s * 0.673f, s, 0.764f), s * 0.819f, s * 0.763f, s, 0.583f), s * 0.803f, s509, s * 0.969f, s445, s * 0.832f)
        outlinePath.close()
    }

    /**
     * With size 100 the rect spans 5 to 95 on both axes.
     */
    override fun computeBounds() {
        val rect = obtainRect()
        rect.set(size * 0.05f, size * 0.05f, size * 0.95f, size * 0.95f)
    }

    override fun setupPaint() {}
}
