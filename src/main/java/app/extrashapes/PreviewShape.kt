package app.extrashapes

import android.graphics.Color

/**
 * A dialog box style with a double edge.
 */
class PreviewShape {
    /**
     * Its icon on the dialog box page.
     */
    class Icon() : DialogBoxIcon(intArrayOf(Color.WHITE), 2)
}
