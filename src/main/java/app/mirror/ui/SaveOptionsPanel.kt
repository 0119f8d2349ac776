/*
 * Sets up a save-options panel from its binding: each of three option slots gets a PreviewHolder
 * stored in items under its index if that index is in available, else its view and icon are
 * hidden. It also labels and colors the save and share buttons. The setters look up items by index
 * and do nothing for indices that were not available.
 */
package app.mirror.ui

import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import app.details.PanelBinding
import app.icons3.ArgbPaint
import app.icons3.ArgbTint
import app.icons3.ButtonStateDrawable
import app.resources.getColorStateList

import com.fenleza.mirror.R

class SaveOptionsPanel(val binding: PanelBinding, available: ArrayList<Int>) {

    val titleBar = SwatchBinder(binding.extraView)

    val items = SparseArray<PreviewHolder>()

    init {
        binding.extraView.label.setText(R.string.save_options)
        // Slot indices map to views out of order: 0 to secondItem, 1 to firstItem, 2 to thirdItem.
        // Indices in available outside 0..2 are ignored, and duplicates change nothing since only
        // contains is checked.
        val colors = intArrayOf(0, 1, 2)
        for (index in colors) {
            when (index) {
                0 -> if (available.contains(index)) {
                    items.put(index, PreviewHolder(binding.secondItem))
                    // The get cannot return null here because the holder was put on the line
                    // above.
                    items.get(index)!!.setLabel(R.string.image_size)
                } else {
                    binding.secondItem.rootView.visibility = View.GONE
                    binding.secondIcon.visibility = View.GONE
                }

                1 -> if (available.contains(index)) {
                    items.put(index, PreviewHolder(binding.firstItem))
                    items.get(index)!!.setLabel(R.string.save_format)
                } else {
                    binding.firstItem.rootView.visibility = View.GONE
                    binding.firstIcon.visibility = View.GONE
                }

                2 -> if (available.contains(index)) {
                    items.put(index, PreviewHolder(binding.thirdItem))
                    items.get(index)!!.setLabel(R.string.storage_space)
                } else {
                    binding.thirdItem.rootView.visibility = View.GONE
                    binding.thirdIcon.visibility = View.GONE
                }
            }
        }


        // Run on the root view so resources resolves against it for the color state lists.
        binding.rootView.run {
            (binding.firstPanel.label as TextView).setText(R.string.save)
            (binding.firstPanel.label as TextView).setTextColor(
                    getColorStateList(R.color.common_selector__normal_ff285a96__press_white, resources)
            )
            (binding.firstPanel.icon as ImageView).also {
                val d = ButtonStateDrawable(ArgbTint(0xff285a96), ArgbTint(0xffffffff), ArgbTint(0xffffffff), 1f, 1f, 1f)
                it.setImageDrawable(d)
            }

            (binding.secondPanel.label as TextView).setText(R.string.share)
            (binding.secondPanel.label as TextView).setTextColor(
                    getColorStateList(R.color.common_selector__normal_ff378035__press_white, resources)
            )
            (binding.secondPanel.icon as ImageView).also {
                val d = ButtonStateDrawable(ArgbPaint(0xff378035), ArgbPaint(0xffffffff), ArgbPaint(0xffffffff), 1f, 1f, 1f)
                it.setImageDrawable(d)
            }
        }
    }

    fun setItemClickListener(index: Int, listener: View.OnClickListener) {
        // A missing holder makes the whole chain null, so the listener is dropped for unavailable
        // indices.
        items.get(index)?.binding?.rootView?.setOnClickListener(listener)
    }

    fun setItemLabelRes(index: Int, resId: Int) {
        items.get(index)?.setLabel(resId)
    }

    fun setItemLabel(label: String, index: Int) {
        items.get(index)?.also {
            // Writes the sub label only; the main label set by setItemLabelRes is left as it is.
            it.binding.subLabel.setText(label)
            it.binding.subLabel.invalidate()
        }
    }
}
