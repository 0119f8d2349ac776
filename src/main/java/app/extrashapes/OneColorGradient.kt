package app.extrashapes

/**
 * A dialog box style filled with one colour.
 */
class OneColorGradient {
    /**
     * Its icon on the dialog box page.
     */
    class Icon() : DialogBoxIcon(intArrayOf(DialogBoxIcon.PALETTE[1]), 0)
}
