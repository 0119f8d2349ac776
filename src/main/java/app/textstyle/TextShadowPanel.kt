/*
 * Connects the shadow mode buttons to the seek bar panel and writes slider values into the shadow
 * of the current text shape. A click reads the mode from the view tag and marks it selected in the
 * adapter. It then either toggles the shadow (mode 0), or attaches the X, Y or inner listener and
 * shows the matching bar at the current count. The listeners write only changed values, then call
 * mListener.onShadowChanged. mBarStyleManager, mTextContainer and mListener are lateinit and must
 * be assigned before the first click or slider change.
 */
package app.textstyle

import android.content.res.Resources
import android.view.View
import app.drawing.shape.TextShape
import com.fenleza.common.widget.SeekBar1DirIntKt
import com.fenleza.common.widget.SeekBar2DirIntKt
import com.fenleza.common.widget.SeekBarPanelController

class TextShadowPanel(
        val barPanel: SeekBarPanelController, val resources: Resources
) {
	interface BarStyleMapper {
		fun getBarStyle(i: Int): Int
	}
	/**
	 * Called with 1, 2 or 3 to get the style index passed to the seek bar panel.
	 */
	lateinit var mBarStyleManager: BarStyleMapper


	private val adapterProvider = lazy { ShadowAdapter(resources, ToggleClickListener()) }
	val shadowAdapter get() = adapterProvider.value


	lateinit var mTextContainer: TextShape.Provider


	internal val xSeekListenerProvider = lazy { ShadowXSeekListener() }
	inner class ShadowXSeekListener: SeekBar2DirIntKt.OnSeekBarChangeListener {
		override fun onValueChanged(seekBar: SeekBar2DirIntKt, value: Int) {
			mTextContainer.get()?.let {
				// Skipping equal values avoids a change notification when the bar reports the
				// count already stored.
				if (value != it.shadow.x.count) {
					it.shadow.x.setCount(value)
					mListener.onShadowChanged()
				}
			}
		}
	}


	private val ySeekListenerProvider = lazy { ShadowYSeekListener() }
	inner class ShadowYSeekListener: SeekBar2DirIntKt.OnSeekBarChangeListener {
		override fun onValueChanged(seekBar: SeekBar2DirIntKt, value: Int) {
			mTextContainer.get()?.let {
				if (value != it.shadow.y.count) {
					it.shadow.y.setCount(value)
					mListener.onShadowChanged()
				}
			}
		}
	}


	private val innerSeekListenerProvider = lazy { InnerSeekListener() }
	inner class InnerSeekListener: SeekBar1DirIntKt.SeekBarListener {
		override fun onProgressChanged(seekBar: SeekBar1DirIntKt, value: Int) {
			mTextContainer.get()?.let {
				if (value != it.shadow.inner.count) {
					it.shadow.inner.setCount(value)
					mListener.onShadowChanged()
				}
			}
		}

		override fun onStartTrackingTouch(seekBar: SeekBar1DirIntKt) {}
		override fun onStopTrackingTouch(seekBar: SeekBar1DirIntKt) {}
	}


	interface OnShadowChangedListener {
		fun onShadowChanged()
	}
	lateinit var mListener: OnShadowChangedListener


	inner class ToggleClickListener: View.OnClickListener {
		override fun onClick(view: View) {
			mTextContainer.get()?.let {
				val mode = view.tag
				if (mode == null || mode !is Int) return

				shadowAdapter.selectedMode = mode

				val bp = barPanel
				val shadow = it.shadow
				when (mode) {
					// Example with the shadow off: tapping mode 0 enables it, the adapter expands
					// to four buttons, mode 1 is selected and the X bar opens at shadow.x.count.
					// Tapping again disables it, collapses to one button and hides the actions
					// bar.
					0 -> {
						shadow.enabled = !shadow.enabled
						mListener.onShadowChanged()
						shadowAdapter.expanded = shadow.enabled
						if (shadow.enabled) {
							val barStyle = mBarStyleManager.getBarStyle(1)

							shadowAdapter.selectedMode = 1

							bp.seekBar2DirLayer.binding.seekBar.setOnSeekBarChangeListener(xSeekListenerProvider.value)

							bp.showSeekBar2Dir(barStyle, shadow.x.count)
						} else {
							bp.mBinding.actionsContainerBar.visibility = View.INVISIBLE
						}
					}
					1 -> {
						// Reattaching and reshowing are skipped when the 2-direction bar is
						// already visible with this style.
						val barStyle = mBarStyleManager.getBarStyle(mode)
						// the 2-direction seek bar is already shown for this bar style
						val isShowing = bp.areSeekBarPanelsVisible() &&
								bp.seekBar2DirLayer.binding.rootView.visibility == View.VISIBLE &&
								bp.seekBar2DirLayer.selectedIndex == barStyle
						if (!isShowing) {
							bp.seekBar2DirLayer.binding.seekBar.setOnSeekBarChangeListener(xSeekListenerProvider.value)

							bp.showSeekBar2Dir(barStyle, shadow.x.count)
						}
					}
					2 -> {
						val barStyle = mBarStyleManager.getBarStyle(mode)
						// the 2-direction seek bar is already shown for this bar style
						val isShowing = bp.areSeekBarPanelsVisible() &&
								bp.seekBar2DirLayer.binding.rootView.visibility == View.VISIBLE &&
								bp.seekBar2DirLayer.selectedIndex == barStyle
						if (!isShowing) {
							// Modes 1 and 2 share the 2-direction bar, so the listener is swapped
							// to route values to y instead of x.
							bp.seekBar2DirLayer.binding.seekBar.setOnSeekBarChangeListener(ySeekListenerProvider.value)

							bp.showSeekBar2Dir(barStyle, shadow.y.count)
						}
					}
					3 -> {
						val barStyle = mBarStyleManager.getBarStyle(mode)
						if (!bp.isSeekBar1DirShowingFor(barStyle)) {
							bp.setOnSeekBar1DirChangeListener(innerSeekListenerProvider.value)

							bp.showSeekBar1Dir(barStyle, 49, shadow.inner.count)
						}
					}
				}

				// Rebinds every item so the new selection and item count take effect.
				shadowAdapter.notifyDataSetChanged()
			}
		}
	}
}
