package guide

import android.graphics.PointF
import androidx.activity.z

/**
 * A line that bounds cells, kept as fractions of the canvas. Type 0 is fixed (the canvas edges),
 * type 1 a horizontal divider dragged up and down, type 2 a vertical one dragged left and right.
 * position is the divider's handle: its y (type 1) or x (type 2) is the line itself, the other
 * coordinate centres the handle on the cells it divides. A fixed line has both coordinates at its
 * place (0 for the left and top edges, 1 for the right and bottom ones).
 */
class Guideline(val type: Int, x: Float, y: Float) {
    val position = PointF(x, y)

    /** Moves the line to ratio of the canvas: its y (type 1) or its x (type 2). */
    fun setRatio(ratio: Float) {
        // Only type 1 writes y. Every other type, type 0 included, writes x.
        if (type == 1) position.y = ratio else position.x = ratio
    }

    /** The line's place in pixels on a side of length size. */
    fun pixelAt(size: Int): Int = z.y((if (type == 1) position.y else position.x) * size)
}
