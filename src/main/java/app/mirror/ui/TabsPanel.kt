/*
 * Drives two horizontal RecyclerViews, a tabs bar of sets and a styles bar, plus a color picker
 * button with a divider. setSets fills the tabs bar from a lazily created ChoiceAdapter, setStyles
 * fills a given StyleIconAdapter, and both scroll to the selected entry. The show and hide methods
 * switch the container, tabs bar and picker.
 */
package app.mirror.ui

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.details.StylesBarBinding
import app.icons3.ColorWheelDrawable

import com.fenleza.mirror.R

import kotlin.math.ceil

class TabsPanel(binding: StylesBarBinding) {
    val container = binding.rootView
    /**
     * Created on first access through setsAdapter2, not when the panel is built.
     */
    private val setsAdapter = lazy { ChoiceAdapter() }
    private val tabsBar: RecyclerView
    private val stylesBar: RecyclerView
    private val colorPicker: ImageView
    private val divider: View

    val isContainerVisible: Boolean
        get() = container.visibility == View.VISIBLE

    var selectedSet: Int
        get() {
            val adapter = tabsBar.adapter
            // Gives -1 when no ChoiceAdapter is attached to the tabs bar.
            return if (adapter is ChoiceAdapter) adapter.selectedValue else -1
        }
        set(value) {
            (tabsBar.adapter as? ChoiceAdapter)?.let {
                it.selectedValue = value
                it.refresh()
                val i = it.mSets.indexOf(it.selectedValue)
                tabsBar.scrollToPosition(if (i < 0) 0 else i)
            }
        }

    val stylesAdapter: RecyclerView.Adapter<*>?
        get() = stylesBar.adapter

    val setsAdapter2: ChoiceAdapter
        get() = setsAdapter.value

    init {
        container.run {
            val r = resources
            tabsBar = binding.tabsBar.also {
                it.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                it.setHasFixedSize(true)
            }
            stylesBar = binding.stylesBar.also {
                it.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                it.setHasFixedSize(true)
            }
        }

        colorPicker = binding.colorPickerButton.also {
            it.setImageDrawable(ColorWheelDrawable().also { s -> s.scale2 = .8f })
        }
        divider = binding.divider
    }

    fun hideColorPicker() {
        colorPicker.visibility = View.GONE
        divider.visibility = View.GONE
    }

    fun isSetSelected(set: Int): Boolean {
        if (container.visibility != View.VISIBLE || tabsBar.visibility != View.VISIBLE) return false
        // Checks setsId, the position passed to setSets, not the selected value; false while the
        // container or tabs bar is not visible.
        return (tabsBar.adapter as? ChoiceAdapter)?.let { it.setsId == set } ?: false
    }

    fun scrollStylesTo(position: Int) {
        stylesBar.scrollToPosition(position)
    }

    fun selectStyle(value: Int) {
        (stylesBar.adapter as? StyleIconAdapter)?.let {
            it.selectedStyle = value
            it.refresh()
            val i = it.styles.indexOf(it.selectedStyle)
            scrollStylesTo(if (i < 0) 0 else i)
        }
    }

    fun setStylesAdapter(adapter: RecyclerView.Adapter<*>?) {
        stylesBar.adapter = adapter
    }

    fun setStylesBackground(color: Int) {
        stylesBar.setBackgroundColor(color)
    }

    fun setSets(position: Int, sets: ArrayList<Int>, labels: ArrayList<String>, value: Int, onSetClickListener: View.OnClickListener) {
        // The adapter is rebuilt only when position differs from the last one; a repeated position
        // only updates the selection.
        if (setsAdapter2.setsId != position) {
            setsAdapter2.also { adapter ->
                val size = sets.size
                val r = tabsBar.resources
                // Each tab gets an equal share of the screen width but no less than
                // text_tab0_width: a 1080 px screen with 4 sets gives 270, used unless the minimum
                // is larger.
                val fit = ceil(r.displayMetrics.widthPixels * 1f / size).toInt()
                val minWidth = r.getDimensionPixelSize(R.dimen.text_tab0_width)
                adapter.mSets = sets
                adapter.mLabels = labels
                adapter.itemWidth = if (fit > minWidth) fit else minWidth
            }
            setsAdapter2.mListener = onSetClickListener
            setsAdapter2.setsId = position
            setsAdapter2.selectedValue = value
            // Detaching before reattaching the same adapter makes the bar drop its old item views
            // and build new ones for the new sets and width.
            tabsBar.adapter = null
            tabsBar.adapter = setsAdapter2
        } else {
            setsAdapter2.selectedValue = value
            setsAdapter2.refresh()
        }
        setsAdapter2.run {
            val i = mSets.indexOf(selectedValue)
            // Runs in both branches, falling back to position 0 when the selected value is not
            // among the sets.
            tabsBar.scrollToPosition(if (i >= 0) i else 0)
        }
    }

    fun setStyles(
            baseStyleAdapter: StyleIconAdapter,
            styles: ArrayList<Int>,
            patterns: ArrayList<Int>?,
            selectedStyle: Int,
            onItemClickListener: View.OnClickListener,
            hideColorPicker: Boolean
    ) {
        baseStyleAdapter.setClickListener(onItemClickListener)
        baseStyleAdapter.styles = styles
        baseStyleAdapter.highlighted = patterns
        // icons is emptied before the selection is set, so none held for earlier styles remain.
        baseStyleAdapter.icons.clear()
        baseStyleAdapter.selectedStyle = selectedStyle
        // With the flag set the adapter is attached to the styles bar; otherwise it is only
        // refreshed, so it must already be attached to show.
        if (hideColorPicker) {
            setStylesAdapter(baseStyleAdapter)
        } else {
            baseStyleAdapter.refresh()
        }
        val w = baseStyleAdapter.run {
            styles.indexOf(this.selectedStyle).let { if (it < 0) 0 else it }
        }
        scrollStylesTo(w)
        // Runs whatever the flag is, so showColorPicker must be called after setStyles for the
        // picker and divider to appear.
        this.hideColorPicker()
    }

    fun showColorPicker(listener: View.OnClickListener) {
        colorPicker.setOnClickListener(listener)
        colorPicker.visibility = View.VISIBLE
        divider.visibility = View.VISIBLE
    }

    fun showAll() {
        tabsBar.visibility = View.VISIBLE
        container.visibility = View.VISIBLE
    }

    fun hideTabs() {
        tabsBar.visibility = View.GONE
        // The container stays visible with only the tabs row gone, unlike showAll which shows
        // both.
        container.visibility = View.VISIBLE
    }
}
