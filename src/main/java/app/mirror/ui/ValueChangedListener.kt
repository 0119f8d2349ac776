package app.mirror.ui

/**
 * Receives the previous and the new value of a changed setting.
 */
interface ValueChangedListener {
	fun onValueChanged(oldValue: Int, newValue: Int)
}
