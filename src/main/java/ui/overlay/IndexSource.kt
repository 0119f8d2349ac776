package ui.overlay

/**
 * Gives the index that the layer button uses both as its selection check and as the first
 * setBounds argument.
 */
interface IndexSource {
    val selectedIndex: Int
}
