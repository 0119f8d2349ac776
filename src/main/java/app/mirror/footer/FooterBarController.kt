/*
 * Base for footer bar controllers that holds the activity listener and footer bar until release
 * clears both. onOrderClick works as a toggle. If the panel is already showing an
 * OrientationAdapter, it only refreshes the bar. Otherwise it refreshes the bar, shows the action
 * layer with the listener's order click listener, and marks the clicked item as selected.
 */
package app.mirror.footer

import android.view.View
import com.fenleza.common.widget.ImgLabelBtnBarKt
import com.fenleza.common.widget.OrientationAdapter

abstract class FooterBarController(
		protected var listener: ActivityBase?,
		footerBar: ImgLabelBtnBarKt
) {
	protected var footerBar: ImgLabelBtnBarKt? = footerBar

	/**
	 * After this call, handlers that dereference listener with !! throw.
	 */
	fun release() {
		listener = null
		footerBar = null
		onDetach()
	}

	protected abstract fun onDetach()

	abstract fun getBarHost(): BarHost
	abstract fun createAdapter(): FooterCallback

	fun updateBar() {
		getBarHost().refresh()
		// A new adapter is created on every call and is told that the data changed.
		createAdapter().onChanged()
	}

	fun onOrderClick(itemUi: View) {
		val bar = getBarHost()
		val barLayerHost = bar.getItemsContainer()
		val controller = barLayerHost.getController()

		val adapter = controller.mBinding.actionsBar.adapter
		// A second click on the showing order panel closes it
		if (	controller.isSeekBar1DirPanelVisible()
				&& adapter != null
				&& adapter is OrientationAdapter
			) {
			bar.refresh()
		} else {
			// Refreshing first resets the bar before the action layer is shown again.
			bar.refresh()

			// Throws if release has already cleared the listener.
			val clickListener = listener!!.onSbItemOrderActionClickListener
			val adapter = barLayerHost.getAdapterProvider().value
			controller.showActionLayer(adapter, clickListener)

			itemUi.setSelected(true)
		}
	}

	interface FooterCallback {
		fun onChanged()
	}
}
