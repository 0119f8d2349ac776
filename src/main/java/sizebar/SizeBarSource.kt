/*
 * Only names the three views; the implementing container decides what each one returns.
 */
package sizebar

import app.mirror.footer.LayerDelegate
import ui.overlay.StylePanel

/**
 * The bars container's size seek bar and style panel under the names its users give them.
 */
interface SizeBarSource {
	val layerOptions: LayerDelegate
	val optionsActions: StylePanel
	val styleOptions: StylePanel
}
