package com.fenleza.common.widget

class LayerAdapterHolder(private val controller: SeekBarPanelController) {
	/**
	 * The adapter is built only on first access.
	 */
	private val adapterProvider = lazy { OrientationAdapter() }

	/** The panel that shows the order buttons. */
	fun getController(): SeekBarPanelController = controller

	/** The order buttons' adapter, not built until its value is first read. */
	fun getAdapterProvider(): Lazy<OrientationAdapter> = adapterProvider
}
