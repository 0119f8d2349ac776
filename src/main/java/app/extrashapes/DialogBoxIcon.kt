/*
 * Draws the dialog box speech bubble, both as a placed shape and as its page icon. speechBox
 * builds the path in a square centred on the origin. fill sets one colour or a vertical gradient,
 * and edge sets the stroke. DialogBoxShape hands speechBox to OutlineShape and styles its paints.
 * DialogBoxIcon builds its path and paints in buildPaths and draws them about its centre.
 */
package app.extrashapes

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Shader
import app.drawing.shape.Shape
import app.icons3.PaintedShapeDrawable
import app.mirror.ui.IntSize
import app.shape3.OutlineShape

/**
 * The speech box in a square of side [s] centred on the origin: a rounded box with a tail at its
 * lower left; [outline] 2 adds an inner edge (a double edge), 3 makes it a thought cloud.
 */
private fun speechBox(p: Path, s: Float, outline: Int) {
    // Side 100 gives r 50 and a box from -40 to 40 across and from -35 to 15 down.
    val r = s / 2f
    if (outline == 3) {
        p.addOval(RectF(-r * 0.8f, -r * 0.7f, r * 0.8f, r * 0.3f), Path.Direction.CW)
        p.addCircle(-r * 0.44f, r * 0.52f, r * 0.12f, Path.Direction.CW)
        p.addCircle(-r * 0.64f, r * 0.76f, r * 0.07f, Path.Direction.CW)
    } else {
        p.addRoundRect(RectF(-r * 0.8f, -r * 0.7f, r * 0.8f, r * 0.3f), r * 0.16f, r * 0.16f, Path.Direction.CW)
        // The tail's top edge at 0.2r lies inside the box, which ends at 0.3r, so the two join.
        p.moveTo(-r * 0.5f, r * 0.2f)
        p.lineTo(-r * 0.6f, r * 0.76f)
        p.lineTo(-r * 0.1f, r * 0.2f)
        p.close()
    }
    // Both parts wind the same way, so the default fill still fills the inner box and only the
    // stroke shows the second edge.
    if (outline == 2) {
        p.addRoundRect(RectF(-r * 0.68f, -r * 0.58f, r * 0.68f, r * 0.18f), r * 0.1f, r * 0.1f, Path.Direction.CW)
    }
}

/** The style's fill: its one colour, or its colours from the box's top to its bottom. */
private fun fill(paint: Paint, colors: IntArray, s: Float) {
    // The gradient runs from -0.35s to 0.15s, the box's top and bottom, with the colours spaced
    // evenly. One colour clears the shader, and an empty array throws at colors[0].
    paint.shader = if (colors.size > 1) LinearGradient(0f, -s * 0.35f, 0f, s * 0.15f, colors, null, Shader.TileMode.CLAMP) else null
    paint.color = colors[0]
}

/** The style's edge: [outline] 1 dashes it. */
private fun edge(paint: Paint, outline: Int, s: Float) {
    paint.strokeWidth = s * 0.03f
    // Side 100 gives a 3 px edge dashed 6 on and 4 off. Any other outline clears the dash on a
    // reused paint.
    paint.pathEffect = if (outline == 1) DashPathEffect(floatArrayOf(s * 0.06f, s * 0.04f), 0f) else null
}

/**
 * A dialog box style's shape body: the speech box of its icon, filled with the style's colours
 * and outlined by its edge.
 */
abstract class DialogBoxShape(
    containerSize: IntSize,
    baseScale: Float,
    referenceSize: Float,
    center: PointF,
    private val colors: IntArray,
    private val outline: Int
) : OutlineShape(containerSize, baseScale, referenceSize, center, { p, s -> speechBox(p, s, outline) }) {

    override fun initStyle(style: Shape) {
        // filled and outlined; the pen's width is in pixels, the box in shape units
        style.styleIndex = 2
        fill(style.brush, colors, bodySize.width)
        edge(style.pen, outline, bodySize.width)
        style.pen.strokeWidth *= getRatio()
    }
}

/**
 * A dialog box style's icon on the dialog box page: its speech box, filled and outlined.
 */
open class DialogBoxIcon(private val colors: IntArray, private val outline: Int) : PaintedShapeDrawable(-1) {
    private val box = Path()

    override fun buildPaths() {
        val s = size2
        // Reset first, so rebuilding for a new size doesn't add a second box to the path.
        box.reset()
        speechBox(box, s, outline)
        fill(fillPaint2, colors, s)
        edge(strokePaint2, outline, s)
    }

    override fun drawContent(canvas: Canvas) {
        // The path is built around the origin, so the canvas moves to the drawable's centre first.
        canvas.translate(centerX3, centerY4)
        canvas.drawPath(box, fillPaint2)
        canvas.drawPath(box, strokePaint2)
    }

    companion object {
        /**
         * Gradient styles take the first two to five colours, and the one-colour style takes the
         * second.
         */
        val PALETTE = intArrayOf(Color.WHITE, 0xFFFFD54F.toInt(), 0xFFFF8A65.toInt(), 0xFF4FC3F7.toInt(), 0xFFBA68C8.toInt())
    }
}
