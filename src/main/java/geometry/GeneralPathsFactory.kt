/*
 * Traces wavy or star-like closed outlines onto a Path by walking alternately over crests and
 * troughs on two concentric ellipses.
 */
package geometry

import android.graphics.Path
import kotlin.math.cos
import kotlin.math.sin

object GeneralPathsFactory {
    /**
     * Adds a closed edge of count crests around (cx, cy): crest i sits on the outer ellipse at
     * -90 + i * 360 / count degrees (the first one straight up), and a trough on the inner ellipse
     * halfway between each pair of crests. Straight lines join crests and troughs; smooth joins
     * the troughs with quadratic curves that bend toward the crests.
     */
    fun drawWaveEdge(
        path: Path, count: Int, smooth: Boolean, cx: Float, cy: Float,
        innerRx: Float, innerRy: Float, outerRx: Float, outerRy: Float
    ) {
        // For example, count 4 gives a step of 90 degrees, crests at -90, 0, 90 and 180, and
        // troughs at -45, 45, 135 and 225. With a count of 0 or less the loop adds no points and
        // only close runs.
        val step = 2.0 * Math.PI / count
        for (i in 0 until count) {
            val crestAngle = -0.5 * Math.PI + i * step
            val troughAngle = crestAngle + step * 0.5
            val crestX = cx + outerRx * cos(crestAngle).toFloat()
            val crestY = cy + outerRy * sin(crestAngle).toFloat()
            val troughX = cx + innerRx * cos(troughAngle).toFloat()
            val troughY = cy + innerRy * sin(troughAngle).toFloat()
            if (smooth) {
                if (i == 0) {
                    // starts at the trough before the first crest
                    val lastAngle = crestAngle - step * 0.5
                    // The last trough, half a step before the first crest, is where the final
                    // curve ends. Starting there lets close join the outline without a gap.
                    path.moveTo(cx + innerRx * cos(lastAngle).toFloat(), cy + innerRy * sin(lastAngle).toFloat())
                }
                // The crest is the curve's control point, so the curve bends toward the crest
                // without passing through it.
                path.quadTo(crestX, crestY, troughX, troughY)
            } else {
                if (i == 0) path.moveTo(crestX, crestY) else path.lineTo(crestX, crestY)
                path.lineTo(troughX, troughY)
            }
        }
        path.close()
    }
}
