package app.extrashapes

import android.graphics.Color
import android.graphics.PointF
import app.mirror.ui.IntSize

/**
 * A dialog box style's shape body, drawn as a thought cloud.
 */
class PathSetShape(containerSize: IntSize, baseScale: Float, referenceSize: Float, center: PointF) :
    DialogBoxShape(containerSize, baseScale, referenceSize, center, intArrayOf(Color.WHITE), 3) {
    /**
     * Its icon on the dialog box page.
     */
    class Icon() : DialogBoxIcon(intArrayOf(Color.WHITE), 3)
}
