/*
 * Lists set values as TabView rows, with the label from mLabels and the tag from mSets at the same
 * position. Callers must assign mSets, mLabels and mListener before the list binds; the count
 * comes from mLabels, so mSets needs at least as many entries. The row whose value equals
 * selectedValue is shown as chosen, and clicks reach mListener only for rows that are not chosen.
 */
package app.mirror.ui

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fenleza.mirror.R

import java.util.ArrayList

class ChoiceAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    lateinit var mSets: ArrayList<Int>
    lateinit var mLabels: ArrayList<String>
    lateinit var mListener: View.OnClickListener
    var itemWidth: Int = 0
    var selectedValue: Int = 0
    var lastPosition: Int = -1
    var setsId: Int = -1
    private var itemClickListener: ItemClickForwarder? = null

    override fun getItemCount(): Int = mLabels.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as TabViewHolder).let {
            val tv = mSets[position]
            val tr = it.tabView
            tr.tag = tv
            tr.setLabel(mLabels[position])
            // Background, text size and selected flag are touched only when the chosen state
            // flips, so rebinding an unchanged row only resets its tag and label.
            val needSelect = selectedValue == tv
            if (tr.chosen != needSelect) {
                tr.chosen = needSelect
                tr.setBackgroundResource(
                    if (needSelect) {
                        R.drawable.common_selector__normal_transparent__press_bkg_click1
                    } else {
                        R.drawable.common_selector__normal_gray5__press_bkg_click1
                    }
                )
                tr.updateTextSize()
                tr.mBkg.isSelected = tr.chosen
            }
            // One forwarder is created on the first bind and shared by every row.
            if (itemClickListener == null) itemClickListener = ItemClickForwarder()
            tr.setOnClickListener(itemClickListener)
        }
    }

    /**
     * Rebinds every row, which is how a new selectedValue reaches the views.
     */
    fun refresh() = notifyDataSetChanged()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val tab = TabView(parent.getContext())
        // Width comes from itemWidth at creation time; -1 is MATCH_PARENT, so each tab fills the
        // list's height.
        tab.setLayoutParams(RecyclerView.LayoutParams(itemWidth, -1))
        return TabViewHolder(tab)
    }

    private inner class ItemClickForwarder : View.OnClickListener {
        override fun onClick(view: View) {
            val tag = view.tag
            if (tag is Int && tag != selectedValue) {
                mListener.onClick(view)
            }
        }
    }
}
