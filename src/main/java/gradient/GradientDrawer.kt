/*
 * Turns a list of palette stops and an angle into an Android LinearGradient spanning a width by
 * height box. Subclasses fill sets, set the angle's degrees, then call updateBounds followed by
 * updateGradient. The shader is rebuilt only on that second call, so changing sets or the angle
 * alone leaves it stale. applyEdgeStops places the start and end points on the box edges,
 * symmetric about the centre, so the gradient line always passes through the centre at the chosen
 * angle.
 */
package gradient

import android.graphics.LinearGradient
import android.graphics.Shader
import app.colorpicker2.PaletteEntry
import kotlin.math.PI
import kotlin.math.tan

/**
 * Also known as a gradient, colour ramp, or colour progression,
 * is a smooth blending of shades from light to dark or from one colour to another.
 */
abstract class GradientDrawer : GradientBase() {
    /**
     * Holds whole degrees: the constructor takes the remainder modulo 360 and passes it through
     * the setter, which adds 360 to a negative value, so Angle(-30) ends at 330 and Angle(370) at
     * 10.
     */
    class Angle(degrees: Int) {
        /**
         * [0, 360)
         */
        var degrees: Int = degrees % 360
            set(value) {
                field = if (value < 0) value + 360 else value
            }
        init {
            this.degrees = this.degrees
        }
    }
    /**
     * Start and end of the gradient line in box coordinates, filled by applyEdgeStops.
     */
    class Bounds {
        var startX = 0f
        var startY = 0f
        var endX = 0f
        var endY = 0f

        fun set(startX_: Float, startY_: Float, endX_: Float, endY_: Float) {
            startX = startX_
            startY = startY_
            endX = endX_
            endY = endY_
        }
    }
    val angleLazy: Lazy<Angle> = lazy { Angle(0) }
    private val boundsLazy: Lazy<Bounds> = lazy { Bounds() }
    fun getBounds() = boundsLazy.value
    var gradient: LinearGradient? = null
    /**
     * Stops in order; each entry's index is used as the colour and its weight as the position.
     */
    var sets = ArrayList<PaletteEntry>()

    /**
     * A nonzero status marks bounds that are out of date; ColorBkg recomputes them before a rebuild.
     */
    class State {
        var status = 0
    }
    val state = State()

    /**
     * Must follow updateBounds, since it only reads the bounds already stored. With fewer than two
     * stops Android's LinearGradient constructor throws, and CLAMP repeats the end colours beyond
     * the line.
     */
    fun updateGradient() {
        val bounds = getBounds()
        val startX = bounds.startX
        val startY = bounds.startY
        val endX = bounds.endX
        val endY = bounds.endY
        val colors = IntArray(sets.size)
        val positions = FloatArray(sets.size)
        for (k in sets.indices) {
            val set = sets[k]
            colors[k] = set.index
            positions[k] = set.weight
        }
        gradient = LinearGradient(startX, startY, endX, endY, colors, positions, Shader.TileMode.CLAMP)
    }

    /**
     * Takes a copy of the given stops, so later edits to the source list do not reach it.
     */
    class SetsHolder(stops: MutableList<PaletteEntry>) {
        val stops = ArrayList(stops)
    }

    /**
     * Recomputes the shared bounds for the current angle; call it again after the size or angle
     * changes, then rebuild with updateGradient.
     */
    fun updateBounds(width: Float, height: Float) {
        val bounds = getBounds()
        applyEdgeStops(bounds, width, height)
    }

    fun applyEdgeStops(bounds: Bounds, width:Float, height:Float) {
        val centerX = 0f + width * 0.5f
        val centerY = 0f + height * 0.5f

        val degrees = angleLazy.value.degrees

        // y=mx+b
        when (degrees) {
            // Right angles skip the slope maths, which also keeps k from being zero or infinite in
            // the divisions below: 0 runs top to bottom through the centre, 90 right to left, 180
            // bottom to top, 270 left to right.
            0 -> bounds.set(centerX, 0f, centerX, height)
            90 -> bounds.set(width, centerY, 0f, centerY)
            180 -> bounds.set(centerX, height, centerX, 0f)
            270 -> bounds.set(0f, centerY, width, centerY)
            else -> {
                // The line through the centre has slope k = tan(degrees - 90) and intercept b. For
                // example, 45 degrees in a 200 by 100 box gives k = -1 and b = 50 + 100 = 150.
                val k = tan((degrees - 90) * (PI / 180)).toFloat()
                val b = centerY - k * centerX
                // Start where the line meets the top edge unless that lies past the right edge.
                // For 45 degrees, x = 150, which is within 200, so dx = 50 and the line runs from
                // (150, 0) to (50, 100).
                if (degrees in 1..90) {
                    val x = (0f - b) / k
                    if (x > width) {
                        val x0 = width
                        val y = k * x0 + b

                        val dy = y - centerY

                        // The end point mirrors the start through the centre, so the centre is the
                        // line's midpoint.
                        bounds.set(x0, centerY + dy, 0f, centerY - dy)
                    } else {
                        val dx = x - centerX

                        bounds.set(centerX + dx, 0f, centerX - dx, height)
                    }
                } else if (degrees in 91..179) {
                    val x = (height - b) / k
                    if (x > width) {
                        val x0 = width
                        val y = k * x0 + b

                        val dy = y - centerY

                        bounds.set(x0, centerY + dy, 0f, centerY - dy)
                    } else {
                        val dx = x - centerX

                        bounds.set(centerX + dx, height, centerX - dx, 0f)
                    }
                } else if (degrees in 181..269) {
                    val x = (height - b) / k
                    if (x < 0) {
                        val x0 = 0f
                        val y = k * x0 + b

                        val dy = y - centerY

                        bounds.set(x0, centerY + dy, width, centerY - dy)
                    } else {
                        val dx = x - centerX

                        bounds.set(centerX + dx, height, centerX - dx, 0f)
                    }
                } else {
                    val x = (0f - b) / k
                    if (x < 0) {
                        val x0 = 0f
                        val y = k * x0 + b

                        val dy = y - centerY

                        bounds.set(x0, centerY + dy, width, centerY - dy)
                    } else {
                        val dx = x - centerX

                        bounds.set(centerX + dx, 0f, centerX - dx, height)
                    }
                }
            }
        }
    }
}
