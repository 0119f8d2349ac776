/*
 * Bundles the two paints and the style index that describe how a shape draws. Holder lets editors
 * ask for the shape being edited.
 */
package app.drawing.shape

import android.graphics.Paint

/**
 * A drawn shape's style: the brush fills it, the pen strokes its outline, and styleIndex picks its
 * look in the shape style bar.
 */
open class Shape {
    /**
     * Both paints anti-alias. The brush only fills and the pen only strokes, whatever colours
     * later code sets.
     */
    val brush = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    val pen = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    var styleIndex = 0

    /**
     * Whoever holds the shape being edited; null while there is none.
     */
    interface Holder {
        fun currentShape(): Shape?
    }
}
