package ui.overlay

/**
 * Maps the layer button to the index that it uses both as its selection check and as the first
 * setBounds argument.
 */
interface IndexSource {
    fun mapOverlayTab(id: Int): Int
}
