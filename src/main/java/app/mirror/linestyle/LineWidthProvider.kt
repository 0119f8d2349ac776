package app.mirror.linestyle

/**
 * Maps a line bar button to the id its seek bar is shown under.
 */
interface LineWidthProvider {
    /** Returns the id with which the bar of button [id] is checked and opened. */
    fun mapLineTab(id: Int): Int
}
