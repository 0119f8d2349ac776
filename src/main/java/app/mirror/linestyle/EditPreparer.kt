package app.mirror.linestyle

/**
 * Hook invoked before the line color bar is handled.
 */
fun interface EditPreparer {
    /** Prepares the state before the color bar is handled. */
    fun prepareEdit()
}
