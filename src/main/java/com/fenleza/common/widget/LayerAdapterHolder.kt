package com.fenleza.common.widget

class LayerAdapterHolder(private val controller: SeekBarPanelController) {
	/**
	 * The adapter is built only on first access.
	 */
	private val adapterProvider by lazy { OrientationAdapter() }
}
