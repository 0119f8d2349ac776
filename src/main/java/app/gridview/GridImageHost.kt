/*
 * Supplies the touch state a GridImageController shares across events: two pinch trackers, a start
 * point and screen-to-grid mapping.
 */
package app.gridview

import android.graphics.Point
import app.mirror.ui.PinchGestureTracker

interface GridImageHost {

    val gridImagePinchDataSetRef: PinchGestureTracker

    val gridImageOldPinchDataSetRef: PinchGestureTracker

    val touchGridImageStartPtRef: Point

    fun mapToGridPoint(x: Float, y: Float): Point
}
