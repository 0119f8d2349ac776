/*
 * Shows two toggle buttons in the panel's action bar and keeps their on/off states. setFlipStates
 * stores the caller's listener, seeds both states in the shared FlipAdapter, and asks the panel to
 * show that adapter with FlipClickListener. Each click then flips the matching state, refreshes
 * the bar and reports the id.
 */
package com.fenleza.common.widget

import android.view.View

class ActionLayerController(private val binding: SeekBarPanelController) {

	/** The panel that shows the flip buttons. */
	fun getBinding(): SeekBarPanelController = binding

	interface OnFlipClickListener {
		fun onFlipClicked(flipId: Int)
	}

	private val flipAdapterProvider by lazy {
		FlipClickListener()
	}

	inner class FlipClickListener : View.OnClickListener {
		/**
		 * Tag 0 or 1 toggles that state (for example, 1 goes from false to true) and rebinds the
		 * bar so isSelected follows. Any Int tag is then passed on to the listener.
		 */
		override fun onClick(view: View) {
			val flipIdValue = view.tag
			if (flipIdValue != null && flipIdValue is Int) {
				val flipId = flipIdValue
				when (flipId) {
					0 -> {
						val flipStates = flipAdapter.flipStates
						val preState = flipStates.get(0, false)
						flipStates.put(0, !preState)
						binding.mBinding.actionsBar.notifyDataSetChanged()
					}
					1 -> {
						val flipStates = flipAdapter.flipStates
						val preState = flipStates.get(1, false)
						flipStates.put(1, !preState)
						binding.mBinding.actionsBar.notifyDataSetChanged()
					}
				}
				listener.onFlipClicked(flipId)
			}
		}
	}

	fun setFlipStates(flipLeftRight: Boolean, flipTopBottom: Boolean, listener: OnFlipClickListener) {
		this.listener = listener
		setFlipStates(flipLeftRight, flipTopBottom)
	}
	/**
	 * Only setFlipStates assigns this, and that call is also what puts the click handler on the
	 * bar.
	 */
	private lateinit var listener: OnFlipClickListener

	private val flipAdapter by lazy { FlipAdapter() }
	private fun setFlipStates(left: Boolean, right: Boolean) {
		val flipStates = flipAdapter.flipStates
		flipStates.put(0, left)
		flipStates.put(1, right)
		binding.showActionLayer(flipAdapter, flipAdapterProvider)
	}
}
