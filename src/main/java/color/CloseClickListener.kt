/*
 * Implemented by whoever opens a colour bar; onCloseClick is its only method.
 */
package color

/** Told when a colour bar is closed. */
interface CloseClickListener {
	fun onCloseClick()
}
