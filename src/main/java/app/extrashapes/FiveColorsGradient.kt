package app.extrashapes

import android.graphics.PointF
import app.mirror.ui.IntSize

/**
 * A dialog box style's shape body, filled with five colours.
 */
class FiveColorsGradient(containerSize: IntSize, baseScale: Float, referenceSize: Float, center: PointF) :
    DialogBoxShape(containerSize, baseScale, referenceSize, center, DialogBoxIcon.PALETTE, 0) {
    /**
     * Its icon on the dialog box page.
     */
    class Icon() : DialogBoxIcon(DialogBoxIcon.PALETTE, 0)
}
