package app.extrashapes

import android.graphics.PointF
import app.mirror.ui.IntSize

/**
 * A dialog box style's shape body, filled with one colour.
 */
class OneColorGradient(containerSize: IntSize, baseScale: Float, referenceSize: Float, center: PointF) :
    DialogBoxShape(containerSize, baseScale, referenceSize, center, intArrayOf(DialogBoxIcon.PALETTE[1]), 0) {
    /**
     * Its icon on the dialog box page.
     */
    class Icon() : DialogBoxIcon(intArrayOf(DialogBoxIcon.PALETTE[1]), 0)
}
