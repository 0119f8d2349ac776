/*
 * Supplies an action bar with three palette buttons, indexes 0 to 2, each a ButtonStateDrawable
 * built lazily on first bind. onBindImage tags every ImageView with its index, which
 * TextBarStyleHolder's click listener reads back as the new styleIndex. It marks the view selected
 * when that index equals selectedIndex.
 */
package app.textstyle

import android.widget.ImageView
import app.icons3.ButtonStateDrawable
import app.icons3.LinesIcon
import com.fenleza.common.widget.ActionLayerKt

class ColorPaletteAdapter : ActionLayerKt.ActionLayerAdapter {
	private val blackPalette = lazy {
		ButtonStateDrawable(
			LinesIcon(0), LinesIcon(0), LinesIcon(0),
			0.7f, 0.595f, 0.7f
		)
	}

	private val whitePalette = lazy {
		ButtonStateDrawable(
			LinesIcon(1), LinesIcon(1), LinesIcon(1),
			0.7f, 0.595f, 0.7f
		)
	}

	private val grayPalette = lazy {
		ButtonStateDrawable(
			LinesIcon(2), LinesIcon(2), LinesIcon(2),
			0.7f, 0.595f, 0.7f
		)
	}

	private val paletteIndexes = intArrayOf(0, 1, 2)

	/**
	 * Starts at 1; TextBarPresenter overwrites it with the current item's styleIndex before
	 * showing the bar.
	 */
	var selectedIndex = 1

	override fun getCount(): Int {
		return paletteIndexes.size
	}

	override fun onBindImage(imageView: ImageView, position: Int) {
		val paletteHost = paletteIndexes[position]
		imageView.tag = paletteHost
		imageView.setImageDrawable(when (paletteHost) {
			0 -> blackPalette.value
			1 -> whitePalette.value
			2 -> grayPalette.value
			else -> null
		})
		imageView.isSelected = selectedIndex == paletteHost
	}
}
