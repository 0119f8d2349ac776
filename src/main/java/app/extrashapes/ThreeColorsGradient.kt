package app.extrashapes

/**
 * A dialog box style filled with three colours.
 */
class ThreeColorsGradient {
    /**
     * Its icon on the dialog box page.
     */
    class Icon() : DialogBoxIcon(DialogBoxIcon.PALETTE.copyOf(3), 0)
}
