package app.extrashapes

/**
 * A dialog box style filled with four colours.
 */
class FourColorsGradient {
    /**
     * Its icon on the dialog box page.
     */
    class Icon() : DialogBoxIcon(DialogBoxIcon.PALETTE.copyOf(4), 0)
}
