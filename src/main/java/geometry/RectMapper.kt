/*
 * Maps a rect back through quarter turns and axis flips by working on its four integer edges.
 */
package geometry

import android.graphics.Rect

object RectMapper {
    /**
     * Sets out to the rect that, drawn on a canvas rotated by quarterTurns clockwise quarter turns
     * and then scaled by (flipHorizontal, flipVertical) (each 1 or -1), lands on rect.
     */
    fun mapRect(rect: Rect, flipHorizontal: Int, flipVertical: Int, quarterTurns: Int, out: Rect) {
        var l = rect.left
        var t = rect.top
        var r = rect.right
        var b = rect.bottom
        // floorMod keeps negative turn counts in 0 to 3, so -1 runs three undo steps. For example,
        // one step turns (0, 0, 10, 20) into (0, -10, 20, 0).
        repeat(Math.floorMod(quarterTurns, 4)) {
            // undo one clockwise quarter turn: (x, y) -> (y, -x)
            val nl = t
            val nt = -r
            val nr = b
            val nb = -l
            l = nl; t = nt; r = nr; b = nb
        }
        if (flipHorizontal == -1) {
            val nl = -r
            // Negating reverses the order of the edges, so the new left comes from the negated
            // right and left stays below right.
            r = -l
            l = nl
        }
        if (flipVertical == -1) {
            val nt = -b
            b = -t
            t = nt
        }
        out.set(l, t, r, b)
    }
}
