package app.mirror.linestyle

/**
 * Provides a single line width value.
 */
interface LineWidthProvider {
    /** Returns the value with which the line width bar is checked and opened. */
    fun getLineWidth(): Int
}
