/*
 * Read-only queries the editor fragment puts to its host, which return the starting style, the
 * aspect code and two licence flags.
 */
package editor

import app.mirror.BackgroundStyle

/**
 * What the mirror editor's main fragment reads of its activity: the canvas's starting style, the
 * photo's orientation and the pro and full-version state.
 */
interface EditorManager {
	fun getStyleParams(): BackgroundStyle
	/** 0 while the photo's size is unknown, 1 portrait or square, 2 landscape. */
	fun getAspectType(): Int
	/** Pro: no ads. */
	fun isPro(): Boolean
	/** Pro or in the free trial: the full tool set. */
	fun isFullVersion(): Boolean
}
