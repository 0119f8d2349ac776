package app.extrashapes

import android.graphics.PointF
import app.mirror.ui.IntSize

/**
 * A dialog box style's shape body, filled with two colours.
 */
class TwoColorsGradient(containerSize: IntSize, baseScale: Float, referenceSize: Float, center: PointF) :
    DialogBoxShape(containerSize, baseScale, referenceSize, center, DialogBoxIcon.PALETTE.copyOf(2), 0) {
    /**
     * Its icon on the dialog box page.
     * [variant] is the caller's style (-1 on the dialog box page).
     */
    class Icon(variant: Int) : DialogBoxIcon(DialogBoxIcon.PALETTE.copyOf(2), 0)
}
