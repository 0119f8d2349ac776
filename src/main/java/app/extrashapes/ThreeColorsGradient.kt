package app.extrashapes

import android.graphics.PointF
import app.mirror.ui.IntSize

/**
 * A dialog box style's shape body, filled with three colours.
 */
class ThreeColorsGradient(containerSize: IntSize, baseScale: Float, referenceSize: Float, center: PointF) :
    DialogBoxShape(containerSize, baseScale, referenceSize, center, DialogBoxIcon.PALETTE.copyOf(3), 0) {
    /**
     * Its icon on the dialog box page.
     */
    class Icon() : DialogBoxIcon(DialogBoxIcon.PALETTE.copyOf(3), 0)
}
