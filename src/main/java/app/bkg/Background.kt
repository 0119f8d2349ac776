/*
 * Base for backgrounds: each reports an integer type and can free its resources.
 */
package app.bkg

abstract class Background {
    abstract fun getType(): Int
    abstract fun release()
}
