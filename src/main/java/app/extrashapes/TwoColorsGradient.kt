package app.extrashapes

/**
 * A dialog box style filled with two colours.
 */
class TwoColorsGradient {
    /**
     * Its icon on the dialog box page.
     * [variant] is the caller's style (-1 on the dialog box page).
     */
    class Icon(variant: Int) : DialogBoxIcon(DialogBoxIcon.PALETTE.copyOf(2), 0)
}
