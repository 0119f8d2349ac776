/*
 * Holds a text's bounding rectangle, the point it is drawn at and two offsets, and shifts all of
 * them together.
 */
package app.mirror.ui

import android.graphics.PointF
import android.graphics.RectF

class StringBoundsInfo {

    val bounds: RectF

    val drawPoint: PointF

    var textOffsetX: Float

    var textOffsetY: Float

    constructor() {
        bounds = RectF()
        drawPoint = PointF()
        textOffsetX = 0f
        textOffsetY = 0f
    }

    constructor(bounds: RectF, drawPt: PointF, x: Float, y: Float) {
        // The rect and point are copied, so later changes to the caller's objects do not reach
        // this instance.
        this.bounds = RectF(bounds)
        drawPoint = PointF(drawPt.x, drawPt.y)
        textOffsetX = x
        textOffsetY = y
    }

    constructor(stringBoundsInfo: StringBoundsInfo) {
        bounds = RectF(stringBoundsInfo.bounds)
        drawPoint = PointF(stringBoundsInfo.drawPoint.x, stringBoundsInfo.drawPoint.y)
        // the two offsets are taken as they are from the source
        textOffsetX = stringBoundsInfo.textOffsetX
        textOffsetY = stringBoundsInfo.textOffsetY
    }

    fun translate(dx: Float, dy: Float) {
        // Example: translate(5f, -2f) moves a bounds left of 10 to 15 and a drawPoint.y of 20 to
        // 18.
        bounds.offset(dx, dy)
        drawPoint.x += dx
        drawPoint.y += dy
        // each offset follows the shift along its own axis
        textOffsetX += dx
        textOffsetY += dy
    }
}
