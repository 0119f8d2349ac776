package app.mirror.linestyle

import android.content.res.Resources
import android.view.View
import com.fenleza.common.widget.SeekBar1DirIntKt
import com.fenleza.common.widget.SeekBarPanelController

/**
 * Shows the style list for a footer button together with the seek bar that
 * belongs to the selected style, and reports style clicks to [listener].
 */
class StyleBarController(
    val barView: SeekBarPanelController,
    private val resources: Resources
) {
    /** Callback for style selection events. */
    interface OnStyleSelectedListener {
        /** Called when style [value] is clicked while the list for button [index] is shown. */
        fun onSelected(value: Int, index: Int)
    }

    lateinit var barStyleManager: BarStyleManager
    interface BarStyleManager {
        fun refresh()
    }

    /**
     * Provides the seek bar listener and seek bar value for each footer button index.
     */
    interface StyleManager {
        /** Returns the seek bar listener for the given button index. */
        fun getStyle(index: Int): SeekBar1DirIntKt.SeekBarListener

        /** Returns the current seek bar value for the given button index. */
        fun getValue(index: Int): Int
    }

    lateinit var styleManager: StyleManager
    lateinit var listener: OnStyleSelectedListener

    // ── Style adapter (bar list) ──

    private val styleAdapterHolder: Lazy<StyleAdapter> = lazy { StyleAdapter(resources) }
    val clickListenerHolder: Lazy<StyleClickListener> = lazy { StyleClickListener() }

    fun getStyleAdapter(): StyleAdapter = styleAdapterHolder.value

    inner class StyleClickListener : View.OnClickListener {
        /**
         * The footer slot this click belongs to. The footer sets it before showing the list, and
         * it is -1 until then.
         */
        var selectedIndex = -1

        override fun onClick(view: View) {
            val value = view.tag as? Int ?: return
            getStyleAdapter().selectedValue = value
            // Every item is rebound so the highlight moves to the clicked value.
            getStyleAdapter().notifyDataSetChanged()
            // The listener is told before the seek bar changes.
            listener.onSelected(value, selectedIndex)
            // Styles 0 and 1 have no seek bar. INVISIBLE keeps the space it takes in the layout.
            if (value == 0 || value == 1) {
                barView.mBinding.seekBar1dLayer.rootView.visibility = View.INVISIBLE
            } else {
                updateBar(value, selectedIndex)
            }
        }
    }

    /**
     * value is a style and index is a footer slot. Styles 0 and 1 hide the seek bar.
     */
    fun updateBar(value: Int, index: Int) {
        when (value) {
            0, 1 -> {
                barView.mBinding.seekBar1dLayer.rootView.visibility = View.INVISIBLE
            }
            else -> {
                barStyleManager.refresh()
                // When the seek bar already shows for 9 it is left alone, so moving between styles
                // 2..7 keeps its listener and position.
                if (!barView.isSeekBar1DirShowingFor(9)) {
                    val style = this.styleManager.getStyle(index)
                    barView.setOnSeekBar1DirChangeListener(style)
                    val saved = this.styleManager.getValue(index)
                    // The saved value comes from the same slot as the listener.
                    barView.showSeekBar1Dir(9, 50, saved)
                }
            }
        }
    }
}
