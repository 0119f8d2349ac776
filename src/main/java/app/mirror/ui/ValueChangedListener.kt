package app.mirror.ui

/**
 * Shows a short message (a string resource, for a toast's duration) for the item bars.
 */
interface ValueChangedListener {
	fun showToast(resId: Int, duration: Int)
}
