/*
 * Builds, once per instance and from resources, the stroke paint, a dash pattern and two blue
 * rounded handle drawables for the adjusting hint. The dash effect is kept as its own field and is
 * not set on the paint here.
 */
package hint

import android.content.res.Resources
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import com.fenleza.mirror.R

/** What the grids area shows while it is adjusted: a dashed frame and a handle on each edge. */
class Hinters(resources: Resources) {
    val strokeWidth = resources.getDimension(R.dimen.collage_bounds_hint_stroke_width)
    /**
     * Dashes are 1.5 stroke widths long with gaps of 0.75 stroke widths. A 2-pixel stroke gives 3
     * pixels on and 1.5 off.
     */
    val dashEffect = DashPathEffect(floatArrayOf(strokeWidth * 1.5f, strokeWidth * 0.75f), 0f)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    val handleRadius = resources.getDimension(R.dimen.collage_handle_radius)

    private fun handle(left: Float, top: Float, right: Float, bottom: Float) = GradientDrawable().apply {
        setColor(0xFF4385D4.toInt())
        cornerRadius = handleRadius
        setBounds(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())
    }

    /** Upright bars for the left and right edges, lying ones for the top and bottom. */
    val verticalHandle = handle(handleRadius * 0.5f, 0f, handleRadius * 1.5f, handleRadius * 2)
    /**
     * Both handles are two radii long and one radius thick. They are inset half a radius so they
     * sit centred in a square two radii wide.
     */
    val horizontalHandle = handle(0f, handleRadius * 0.5f, handleRadius * 2, handleRadius * 1.5f)
}
