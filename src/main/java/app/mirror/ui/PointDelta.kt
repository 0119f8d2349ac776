/*
 * Holds the offset from zeroPt to curPt as curPt minus zeroPt, fixed at construction.
 */
package app.mirror.ui

import android.graphics.PointF

class PointDelta(zeroPt: PointF, curPt: PointF) {
    val dx: Float
    val dy: Float

    init {
        dx = curPt.x - zeroPt.x
        dy = curPt.y - zeroPt.y
    }
}
