/*
 * Thin wrapper that forwards bounds, the seek bar listener and the selection query to a
 * SeekBarPanelController.
 */
package app.mirror.footer

import com.fenleza.common.widget.SeekBar1DirIntKt
import com.fenleza.common.widget.SeekBarPanelController

class LayerDelegate(private val layer: SeekBarPanelController) {
	fun setBounds(width: Int, height: Int, style: Int) {
		layer.showSeekBar1Dir(width, height, style)
	}

	fun setItem(value: SeekBar1DirIntKt.SeekBarListener?) {
		layer.setOnSeekBar1DirChangeListener(value)
	}

	/**
	 * True when the panel's seek bar is showing for the given type.
	 */
	fun isSelected(type: Int): Boolean {
		return layer.isSeekBar1DirShowingFor(type)
	}
}
