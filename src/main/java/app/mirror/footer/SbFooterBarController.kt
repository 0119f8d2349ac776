/*
 * Adds footer handlers for the selected layer: flip toggles, the flip panel, and the mixable
 * rotation list. Each click handler is a toggle. If its panel is already showing with the matching
 * adapter, it only refreshes the host. Otherwise it refreshes the host, fills the panel, and marks
 * the clicked item as selected. Every path that fills a panel dereferences listener and throws
 * after release.
 */
package app.mirror.footer

import android.view.View
import app.mirror.ui.TransformIconAdapter
import com.fenleza.common.widget.FlipAdapter
import com.fenleza.common.widget.ImgLabelBtnBarKt

abstract class SbFooterBarController(
	listener: ActivityBase?,
	footerBar: ImgLabelBtnBarKt
): FooterBarController(listener, footerBar) {
	abstract fun getController(): ZmrBarHost

	/**
	 * Bit 0 flips the layer horizontally and 1 flips it vertically; any other value flips nothing
	 * but still invalidates when a layer is selected.
	 */
	fun onSelectedChange(bit: Int) {
		val host = getController()
		host.refresh()

		// Throws if release has already cleared the listener.
		val activity = listener!!
		val it = activity.sbItemsContainer.getSelectedLayer()
		if (it != null) {
			when (bit) {
				0 -> {
					it.toggleFlipX()
				}
				1 -> {
					it.toggleFlipY()
				}
			}
			activity.invalidate()
		}
	}

	fun onSbItemsClick(itemUi: View) {
		val host = getController()
		val widget = host.getBarWidget().getBinding()

		val adapter = widget.mBinding.actionsBar.adapter
		if (	widget.isSeekBar1DirPanelVisible()
			&& adapter != null
			&& adapter is FlipAdapter
		) {
			host.refresh()
		} else {
			val activity = listener!!
			val it = activity.sbItemsContainer.getSelectedLayer()
			// With no selected layer, both flip states are false.
			val flipX = it?.isFlippedX() ?: false
			val flipY = it?.isFlippedY() ?: false

			// Flip states are read before the refresh and then passed to the panel.
			host.refresh()

			val widget2 = host.getBarWidget()
			widget2.setFlipStates(flipX, flipY, activity)

			itemUi.setSelected(true)
		}
	}

	fun onSbMixableClick(itemUi: View) {
		val host = getController()
		val box = host.getMixableBar()
		val widget = box.widget

		val adapter = widget.mBinding.actionsList.adapter
		if (	widget.areSeekBarPanelsVisible()
			&& widget.mBinding.actionsList.visibility == View.VISIBLE
			&& adapter != null
			&& adapter is TransformIconAdapter
		) {
			host.refresh()
		} else {
			host.refresh()

			val clickListener = listener!!.onSbMixableItemZmrActionClickListener
			// The rotation adapter gets its click listener before it may be shown.
			val adapter = box.rotationAdapter.value
			adapter.mListener = clickListener

			val widget2 = box.widget
			val v = widget2.mBinding.actionsList.adapter
			// If the list already holds a TransformIconAdapter, null is passed to showPrimaryList;
			// otherwise the rotation adapter is shown.
			val newAdapter = if (v != null && v is TransformIconAdapter) {
				null
			} else {
				box.rotationAdapter.value
			}
			widget2.showPrimaryList(newAdapter)

			itemUi.setSelected(true)
		}
	}
}
