/*
 * A color swatch that follows picker changes: each new color is stored and its visibility
 * refreshed; defaultColor is 0.
 */
package app.mirror

import android.content.Context
import app.colorpicker2.OnColorChangedListener
import app.mirror.ui.ColorSwatchView

class ColorPickerView(context: Context, color: Int) : ColorSwatchView(context, color), OnColorChangedListener {

	override fun onColorChanged(color: Int) {
		this.color = color
		updateVisibility()
	}

    companion object {
        const val defaultColor = 0
    }
}
