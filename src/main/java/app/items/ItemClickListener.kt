/*
 * A single callback with no arguments, so a listener must already know which item it belongs to.
 */
package app.items

/**
 * Told when its item is clicked.
 */
interface ItemClickListener {
	fun handleClick()
}
