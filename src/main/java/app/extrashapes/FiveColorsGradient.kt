package app.extrashapes

/**
 * A dialog box style filled with five colours.
 */
class FiveColorsGradient {
    /**
     * Its icon on the dialog box page.
     */
    class Icon() : DialogBoxIcon(DialogBoxIcon.PALETTE, 0)
}
