/*
 * Declares four ColorPickerController properties so each caller reaches the bar by its own name;
 * an implementer supplies all four, which may be one object.
 */
package colorbar

import app.colorpicker2.ColorPickerController

/**
 * The bars container's colour bar (the background's mono and gradient colours) under the names its
 * users give it.
 */
interface ColorBarSource {
	val colorPicker: ColorPickerController
	val colorPickerView: ColorPickerController
	val paletteBar: ColorPickerController
	val colorBar: ColorPickerController
}
