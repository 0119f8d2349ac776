package app.extrashapes

import android.graphics.Color

/**
 * A dialog box style drawn as a thought cloud.
 */
class PathSetShape {
    /**
     * Its icon on the dialog box page.
     */
    class Icon() : DialogBoxIcon(intArrayOf(Color.WHITE), 3)
}
