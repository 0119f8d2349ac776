/*
 * Fills a base shape, overlays a highlight filled with a vertical gradient, then adds a small
 * shine shape in a plain color, all with one fillPaint. buildPaths builds the three paths and the
 * gradient for the current size. drawContent switches the paint's color and shader between the
 * draws, so the order of those steps matters.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Path
import android.graphics.Shader
import app.chooser.moveToScaled
import app.chooser.PathBuilder
import colors.setColorLong

class GradientIcon2 : BaseIconDrawable() {

    val basePath = Path()
    val highlightPath = Path()
    val shinePath = Path()
    /**
     * Rebuilt along with the paths because its endpoints depend on size; it is null until the
     * first buildPaths.
     */
    var gradient: LinearGradient? = null

    override fun getPaintTypes(): IntArray = intArrayOf(
        1
    )

    override fun buildPaths() {
        basePath.reset()
        PathBuilder.drawSkewedShape(basePath, size)
        highlightPath.reset()
        // A closed loop of cubics through (0.5, 0.3), with control points mirrored about x = 0.5
        // (0.39 and 0.61, 0.275 and 0.725).
        highlightPath.moveTo(size * 0.500f, size * 0.300f)
        highlightPath.cubicTo(
            size * 0.390f,
            size * 0.120f,
            size * 0.275f,
            size * 0.115f,
            size * 0.185f,
            size * 0.295f
        )
        highlightPath.cubicTo(size * 0.140f, size * 0.410f, size * 0.225f, size * 0.500f, size * 0.335f, size * 0.545f)
        highlightPath.cubicTo(size * 0.440f, size * 0.580f, size * 0.560f, size * 0.580f, size * 0.665f, size * 0.545f)
        highlightPath.cubicTo(size * 0.775f, size * 0.500f, size * 0.860f, size * 0.410f, size * 0.815f, size * 0.295f)
        highlightPath.cubicTo(size * 0.725f, size * 0.115f, size * 0.610f, size * 0.120f, size * 0.500f, size * 0.300f)
        highlightPath.close()
        shinePath.reset()
        // moveToScaled is evaluated first as an argument, so whatever it does to shinePath happens
        // before this cubic. Its result becomes the first control x.
        shinePath.cubicTo(
            moveToScaled(
                size, 0.230f, shinePath,
                size * 0.450f,
                size, 0.365f
            ),
            size * 0.135f,
            size * 0.265f,
            size * 0.150f,
            size * 0.215f,
            size * 0.250f
        )
        shinePath.cubicTo(size * 0.160f, size * 0.390f, size * 0.324f, size * 0.140f, size * 0.450f, size * 0.240f)
        shinePath.close()
        // A vertical gradient (x fixed at 0) from 15% to 50% of size; CLAMP holds the end colors
        // above and below that band.
        gradient = LinearGradient(
            0f,
            size * 0.150f,
            0f,
            size * 0.500f,
            -1711276033,
            872415231,
            Shader.TileMode.CLAMP
        )
    }

    override fun drawContent(canvas: Canvas) {
        // The color is set on every draw because the previous draw leaves the paint holding the
        // shine color.
        fillPaint!!.setColorLong(0xFFCC0000)
        canvas.drawPath(basePath, fillPaint!!)
        // The gradient replaces the paint color for the highlight.
        fillPaint!!.shader = gradient
        canvas.drawPath(highlightPath, fillPaint!!)
        // Cleared so the shine uses the plain color below; if it stayed set, the gradient would
        // also cover the next draw's base.
        fillPaint!!.shader = null
        fillPaint!!.setColorLong(0xCCFFFFFF)
        canvas.drawPath(shinePath, fillPaint!!)
    }

    override fun setupPaint() {}
    override fun computeBounds() {
        boundsRect.set(size * 0.050f, size * 0.050f, size * 0.950f, size)
    }
}
