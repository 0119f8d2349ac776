/*
 * Controls a panel whose parts are shown one at a time: two horizontal lists, an action bar and
 * two seek-bar layers. Every show method except showSecondaryList first calls hideAll, then fills
 * and shows one part, then calls showPanels so the container and root become visible. The
 * visibility queries read the same views back.
 */
package com.fenleza.common.widget

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.details.ActionsLayoutBinding

class SeekBarPanelController(internal val mBinding: ActionsLayoutBinding) {

	private val seekBar1DirLayer: SeekBar1DirLayer
	internal val seekBar2DirLayer: SeekBar2DirLayer

	init {
		// Create default panel of 1dir SeekBar Layer
		this.seekBar1DirLayer = SeekBar1DirLayer(mBinding.seekBar1dLayer)

		// Create default panel of 2dir SeekBar Layer
		val seekBar2DirLayer = SeekBar2DirLayer(mBinding.seekBar2dLayer)
		this.seekBar2DirLayer = seekBar2DirLayer

		val context = mBinding.rootView.context

		mBinding.optionsBar.apply {
			// Both lists scroll horizontally, and setHasFixedSize tells RecyclerView that its own
			// size does not depend on the adapter contents.
			layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
			setHasFixedSize(true)
		}

		mBinding.actionsList.apply {
			layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
			setHasFixedSize(true)
		}
	}

	fun getAdapter() = mBinding.optionsBar.adapter

	fun areListPanelsVisible() = mBinding.run {
		rootView.visibility == View.VISIBLE && optionsBar.visibility == View.VISIBLE
	}

	fun areSeekBarPanelsVisible() = mBinding.run {
		rootView.visibility == View.VISIBLE && actionsContainerBar.visibility == View.VISIBLE
	}

	fun isSeekBar1DirPanelVisible(): Boolean {
		return areSeekBarPanelsVisible() && mBinding.actionsBar.visibility == View.VISIBLE
	}

	/**
	 * True only when the panels are up, the one-direction layer is visible, and it was opened for
	 * this seekBarId.
	 */
	fun isSeekBar1DirShowingFor(seekBarId: Int): Boolean {
		return if (areSeekBarPanelsVisible()) {
			seekBar1DirLayer.let { (it.binding.rootView as LinearLayout).visibility == View.VISIBLE && it.selectedIndex == seekBarId }
		} else {
			false
		}
	}

	fun setOnSeekBar1DirChangeListener(listener: SeekBar1DirIntKt.SeekBarListener?) {
		(seekBar1DirLayer.binding.seekBar as SeekBar1DirIntKt).setOnSeekBarChangeListener(listener)
	}

	fun showActionLayer(adapter: ActionLayerKt.ActionLayerAdapter, listener: View.OnClickListener) {
		hideAll()
		mBinding.run {
			actionsBar.let {
				it.adapter = adapter
				it.setOnActionClickListener(listener)
				it.visibility = View.VISIBLE
			}
		}
		showPanels()
	}

	/**
	 * Last step of the show methods: the part just made visible can only be seen once the
	 * container and the root are visible too.
	 */
	private fun showPanels() {
		mBinding.run {
			actionsContainerBar.visibility = View.VISIBLE
			rootView.visibility = View.VISIBLE
		}
	}

	fun showPrimaryList(adapter: RecyclerView.Adapter<*>?) {
		hideAll()
		mBinding.actionsList.apply {
			// A null adapter means keep the current one and refresh it, so the list must already
			// have an adapter or the !! throws.
			if (adapter != null) {
				this.adapter = adapter
			} else {
				this.adapter!!.notifyDataSetChanged()
			}
			visibility = View.VISIBLE
		}
		showPanels()
	}

	fun showSeekBar1Dir(selectedIndex: Int, birthValue: Int, defaultValue: Int) {
		hideAll()
		seekBar1DirLayer.apply {
			this.selectedIndex = selectedIndex
			(binding.seekBar as SeekBar1DirIntKt).setRange(birthValue, defaultValue)
			(binding.rootView as LinearLayout).visibility = View.VISIBLE
		}
		showPanels()
	}

	/**
	 * Unlike the other show methods, this does not call hideAll and leaves actionsContainerBar
	 * untouched, so the options bar appears alongside whatever is already shown.
	 */
	fun showSecondaryList(adapter: RecyclerView.Adapter<*>?) {
		mBinding.run {
			optionsBar.apply {
				if (adapter != null) {
					this.adapter = adapter
				} else {
					this.adapter!!.notifyDataSetChanged()
				}
				visibility = View.VISIBLE
			}
			rootView.visibility = View.VISIBLE
		}
	}

	fun showSeekBar2Dir(selectedIndex: Int, defaultValue: Int) {
		hideAll()
		seekBar2DirLayer.apply {
			this.selectedIndex = selectedIndex
			// Bounds are fixed at 40 and -40 around origin 0, so defaultValue is clamped into that
			// range.
			binding.run {
				(seekBar as SeekBar2DirIntKt).setBounds(40,-40, defaultValue)
				(rootView as LinearLayout).visibility = View.VISIBLE
			}
		}
		showPanels()
	}

	/**
	 * Hides the primary list, the action bar and both seek-bar layers, but leaves optionsBar,
	 * actionsContainerBar and the root as they are.
	 */
	fun hideAll() {
		mBinding.run {
			actionsList.visibility = View.GONE
			actionsBar.visibility = View.GONE
			(seekBar1DirLayer.binding.rootView as LinearLayout).visibility = View.GONE
			(seekBar2DirLayer.binding.rootView as LinearLayout).visibility = View.GONE
		}
	}
}
