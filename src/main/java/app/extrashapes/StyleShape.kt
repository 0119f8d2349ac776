package app.extrashapes

import android.graphics.Color

/**
 * A dialog box style with a dashed edge.
 */
class StyleShape {
    /**
     * Its icon on the dialog box page.
     */
    class Icon() : DialogBoxIcon(intArrayOf(Color.WHITE), 1)
}
