/*
 * Base list adapter that shows one text row per label with a check icon; subclasses decide through
 * isChecked() which rows are on. Each row view is mapped to its holder in holderCache, so a
 * recycled convertView keeps its binding and its drawable. release() empties that map.
 */
package app.mirror.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.fenleza.mirror.R
import databinding.ToggleItemBinding

abstract class SingleLineToggleAdapter(
  context: FragmentActivity,
  protected val labels: Array<String>
) : BaseAdapter() {

  private val mInflater by lazy { LayoutInflater.from(context) }

  // Row views mapped to the holders created for them
  private val holderCache by lazy { ViewMap<ToggleViewHolder>() }

  internal val context: Context = context

  override fun getCount(): Int = labels.size

  override fun getItem(position: Int): Any = labels[position]

  override fun getItemId(position: Int): Long = 0

  abstract fun isChecked(position: Int): Boolean

  /** Drops the row holders kept for recycled views (the editor calls this when it closes). */
  fun release() = holderCache.clear()

  override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
    val holder: ToggleViewHolder
    val view: View
    if (convertView == null) {
      val binding = ToggleItemBinding.bind(mInflater.inflate(R.layout.list_item_single_line_toggle, parent, false))
      view = binding.root as LinearLayout
      holder = ToggleViewHolder(binding)
    } else {
      view = convertView
      // If the cache has no entry for this view, for example after release(), a new holder is
      // bound to it. That holder installs a fresh drawable on the icon.
      holder = holderCache.get(convertView) ?: ToggleViewHolder(ToggleItemBinding.bind(convertView))
    }
    // The entry is stored only when absent, so the first holder made for a view stays the cached
    // one.
    if (holderCache.get(view) == null) {
      holderCache.put(view, holder)
    }

    val label = labels[position]
    (holder.binding.label as TextView).text = label

    val checked = isChecked(position)
    val d = holder.drawable
    // The drawable's level carries the state: 0 for checked, 1 for unchecked.
    if (checked) {
      d.setLevel(0)
    } else {
      d.setLevel(1)
    }
    (holder.binding.toggleIcon as ImageView).invalidate()
    return view
  }
}
