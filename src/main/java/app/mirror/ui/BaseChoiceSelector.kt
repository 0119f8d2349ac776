/*
 * Drives a TabsPanel host with a row of sets and a list of styles, and turns clicks on either into
 * calls to the abstract hooks a subclass implements. setData pushes both lists to the host along
 * with the two lazily built listeners, so the listeners exist once setData has run. Both listeners
 * read the Int tag of the clicked view and skip clicks on what is already selected. Style clicks
 * on ids listed in exclusiveIds first call onExclusiveClick, which may clear allowReselect to stop
 * the selection; setData sets the flag back to true.
 */
package app.mirror.ui

import android.content.res.Resources
import android.view.View

import java.util.ArrayList

abstract class BaseChoiceSelector(
    val host: TabsPanel,
    protected val resources: Resources
) {
    abstract val adapter: StyleIconAdapter
    protected val selectListener = lazy { SelectListener() }
    protected val toggleListener = lazy { ToggleListener() }
    protected var exclusiveIds: ArrayList<Int>? = null
    protected var allowReselect = true

    protected abstract fun onExclusiveClick()

    protected abstract fun onSelected(setId: Int)

    protected abstract fun onStyleChanged(setId: Int, styleId: Int)

    fun setData(
        chipSize: Int,
        setValues: ArrayList<Int>,
        setLabels: ArrayList<String>,
        defaultTab: Int,
        styles: ArrayList<Int>,
        exclusive: ArrayList<Int>?,
        defaultStyle: Int
    ) {
        allowReselect = true
        host.setSets(chipSize, setValues, setLabels, defaultTab, selectListener.value)
        val adapter = adapter
        // True when this selector's adapter is not the one the host currently shows; it is passed
        // as the last argument to setStyles.
        val keepTopMargin = adapter != host.stylesAdapter
        exclusiveIds = exclusive
        host.setStylesBackground(-1)
        host.setStyles(
            adapter,
            styles,
            exclusive,
            defaultStyle,
            toggleListener.value,
            keepTopMargin
        )
        host.showAll()
    }

    inner class SelectListener : View.OnClickListener {
        override fun onClick(view: View) {
            val tag = view.tag
            // Non-Int tags and taps on the already selected set are ignored; the host is updated
            // before onSelected, so the hook sees the new set.
            if (tag is Int && host.selectedSet != tag) {
                host.selectedSet = tag
                onSelected(tag)
            }
        }
    }

    inner class ToggleListener : View.OnClickListener {
        override fun onClick(view: View) {
            val tag = view.tag
            if (tag is Int) {
                // The host's current style id, or -1 when its adapter is not a StyleIconAdapter,
                // in which case any Int tag counts as a change.
                val currentId = (host.stylesAdapter as? StyleIconAdapter)?.selectedStyle ?: -1
                if (currentId != tag) {
                    if (exclusiveIds != null && exclusiveIds!!.contains(tag)) {
                        onExclusiveClick()
                        // A false allowReselect, which a subclass may set inside onExclusiveClick,
                        // leaves the current style in place and skips onStyleChanged.
                        if (!allowReselect) return
                    }
                    host.selectStyle(tag)
                    onStyleChanged(host.selectedSet, tag)
                }
            }
        }
    }
}
