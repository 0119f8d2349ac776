/*
 * Connects the border style list to a seek bar panel. A click on a style cell stores that style as
 * selected, rebinds every cell, and calls updateBorder, which sets up the panel's one-direction
 * seek bar with the listener, bar style, width and color taken from the two managers.
 * borderManager and barStyleManager must be assigned before the first click.
 */
package app.mirror.border

import android.content.res.Resources
import android.view.View
import com.fenleza.common.widget.SeekBar1DirIntKt
import com.fenleza.common.widget.SeekBarPanelController

class BorderPanelController(val widget: SeekBarPanelController, res: Resources) {
	/**
	 * The adapter, and the click listener it holds, are created on the first read of manager.
	 */
	private val lazyManager = lazy {
		BorderItemsAdapter(res, BorderClickListener())
	}
	val manager: BorderItemsAdapter
		get() = lazyManager.value

	var borderItemIds: IntArray? = null
	lateinit var borderManager: BorderManager
	lateinit var barStyleManager: BarStyleManager

	fun updateBorder(index: Int) {
		widget.setOnSeekBar1DirChangeListener(borderManager.getBorderItem(index))
		val style = barStyleManager.getBarStyle(index)
		val width = borderManager.getBorderWidth(index)
		val color = borderManager.getBorderColor(index)
		widget.showSeekBar1Dir(style, width, color)
	}

	inner class BorderClickListener : View.OnClickListener {
		override fun onClick(v: View) {
			// Views without an Int tag are ignored.
			val borderStyle = v.tag as? Int ?: return

			val mgr = manager
			// Clicking the style that is already selected does nothing.
			if (mgr.selectedIndex != borderStyle) {
				mgr.selectedIndex = borderStyle
				mgr.notifyDataSetChanged()
				updateBorder(borderStyle)
			}
		}
	}

	interface BarStyleManager {
		fun getBarStyle(borderStyle: Int): Int
	}

	interface BorderManager {
		fun getBorderColor(borderStyle: Int): Int
		fun getBorderItem(borderStyle: Int): SeekBar1DirIntKt.SeekBarListener?
		fun getBorderWidth(borderStyle: Int): Int
	}
}
