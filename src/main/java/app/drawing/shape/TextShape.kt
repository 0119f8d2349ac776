/*
 * Holds the Provider interface that panels use to fetch the selected text item, or null.
 */
package app.drawing.shape

/**
 * The text item as the text bar's shadow and underline panels reach it.
 */
object TextShape {
	/** The items layer: [get] gives the selected text item, or null when none is selected. */
	interface Provider {
		fun get(): ShapeItem?
	}
}
