/*
 * Supplies a BackgroundStyle, plus visibility, lock state and an index.
 */
package app.mirror

interface StyleProvider {
	fun getStyleParams(): BackgroundStyle
	fun isVisible(): Boolean
	fun isLocked(): Boolean
	fun getIndex(): Int
}
