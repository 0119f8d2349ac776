/*
 * Small building blocks for drawing vector icon paths. Each step adds one segment to an android
 * Path, computing one coordinate as value * factor, and most return a second product, so a caller
 * can chain steps with each result feeding the next call. PathCurves holds a line formula, an
 * argument check and a list append; createCanvas checks a bitmap, then wraps another.
 */
package app.chooser

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path

/*
 * Steps of the icons' path builders. Each takes the coordinate it scales first: value * factor
 * is the y of the point it ends at (or the control y of the closing curves), the other
 * coordinates come in Path's order, and the steps that go on return multiplicand * multiplier,
 * the next coordinate the caller needs.
 */

fun moveToScaled(value: Float, factor: Float, path: Path, x: Float, multiplicand: Float, multiplier: Float): Float {
    // Example: value 10 and factor 0.5 move to (x, 5). With multiplicand 4 and multiplier 0.25,
    // the call returns 1.
    path.moveTo(x, value * factor)
    return multiplicand * multiplier
}

/**
 * Same scheme as moveToScaled, but draws a straight segment from the current point.
 */
fun lineToScaled(value: Float, factor: Float, path: Path, x: Float, multiplicand: Float, multiplier: Float): Float {
    path.lineTo(x, value * factor)
    return multiplicand * multiplier
}

fun quadToScaled(
    value: Float, factor: Float, path: Path, controlX: Float, controlY: Float, endX: Float,
    multiplicand: Float, multiplier: Float
): Float {
    // Only the end y is scaled; the control point and end x are used as given.
    path.quadTo(controlX, controlY, endX, value * factor)
    return multiplicand * multiplier
}

/**
 * Ends a contour with a curve whose control y is value * factor, which it returns.
 */
fun quadToEnd(value: Float, factor: Float, path: Path, controlX: Float, endX: Float, endY: Float): Float {
    // controlY is computed once, so the value returned is exactly the control y the curve used.
    val controlY = value * factor
    path.quadTo(controlX, controlY, endX, endY)
    return controlY
}

/**
 * As [quadToEnd], then closes the contour.
 */
fun quadToAndClose(value: Float, factor: Float, path: Path, controlX: Float, endX: Float, endY: Float): Float =
    quadToEnd(value, factor, path, controlX, endX, endY).also { path.close() }

/**
 * A line step that hands back the path it drew on, so the calls chain. The owner only names the
 * icon the path belongs to.
 */
fun lineToAndGet(value: Float, factor: Float, path: Path, x: Float, @Suppress("UNUSED_PARAMETER") owner: Any): Path {
    // Example: value 2, factor 3 and x 7 draw a line to (7, 6). The same Path object comes back
    // for the next call.
    path.lineTo(x, value * factor)
    return path
}

/**
 * interpolate example: v 3, v0 1, slope 2 and base 5 give (3 − 1) × 2 + 5 = 9. At v = v0 it
 * returns base.
 */
object PathCurves {
    /**
     * The point at v on the line through (v0, base) with the given slope.
     */
    fun interpolate(v: Float, v0: Float, slope: Float, base: Float): Float = (v - v0) * slope + base

    /**
     * Fails with IllegalArgumentException for a negative mode, the message being the name, a colon
     * and the mode, e.g. "grid: -1"; zero and above pass.
     */
    fun requireSupport(mode: Int, name: String) = require(mode >= 0) { "$name: $mode" }

    /**
     * Appends one option value to a list of options.
     */
    fun addValue(list: ArrayList<Int>, value: Int) {
        list.add(value)
    }
}

/**
 * A curve given in full, after which the caller needs multiplicand * multiplier.
 */
fun quadToAndScale(path: Path, controlX: Float, controlY: Float, endX: Float, endY: Float, multiplicand: Float, multiplier: Float): Float {
    // Unlike the scaled steps, no coordinate here is computed; the return is only the product for
    // the caller's next step.
    path.quadTo(controlX, controlY, endX, endY)
    return multiplicand * multiplier
}

/**
 * A canvas that draws into target. The expression names the call that made bitmap, for the
 * message when it is missing.
 */
fun createCanvas(bitmap: Bitmap?, expression: String, target: Bitmap): Canvas {
    // A null bitmap throws IllegalStateException with expression as its message. The bitmap is
    // only checked, never drawn on; the canvas wraps target.
    checkNotNull(bitmap) { expression }
    return Canvas(target)
}
