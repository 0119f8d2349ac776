/*
 * Process-wide cache of footer button drawables, one slot per button. Each slot stays null until a
 * caller creates and stores its drawable, and every later screen reuses that same one.
 */
package presets

import app.icons3.ButtonStateDrawable

/** The mirror editor's footer button icons, each made on first use and shared afterwards. */
object FooterIcons {
	/**
	 * These slots live in a global object, so they outlive any single screen.
	 */
	var layout: ButtonStateDrawable? = null
	var area: ButtonStateDrawable? = null
	var ratio: ButtonStateDrawable? = null
	var background: ButtonStateDrawable? = null
	var innerBkg: ButtonStateDrawable? = null
	var border: ButtonStateDrawable? = null
	var clip: ButtonStateDrawable? = null
	var zoom: ButtonStateDrawable? = null
	var flipH: ButtonStateDrawable? = null
	var flipV: ButtonStateDrawable? = null
	var rotate: ButtonStateDrawable? = null
	var add: ButtonStateDrawable? = null
	var flip: ButtonStateDrawable? = null
	var filters: ButtonStateDrawable? = null
	var vignette: ButtonStateDrawable? = null
	var color: ButtonStateDrawable? = null
	var tileBkg: ButtonStateDrawable? = null
}
