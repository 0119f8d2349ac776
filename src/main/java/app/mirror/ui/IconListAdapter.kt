/*
 * Supplies list rows of an icon and a label, reading titles and icons from the itemSource of the
 * ItemListAdapter subclass. getView reuses recycled rows and caches each row's binding in
 * viewHolders, keyed by view. A recycled view is bound again only when no binding is cached for
 * it.
 */
package app.mirror.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import app.chooser.ItemListAdapter
import app.details.IconLabelBinding
import app.imagepicker.BaseDialogActivity
import com.fenleza.mirror.R

abstract class IconListAdapter : BaseAdapter {

	constructor(context: BaseDialogActivity) {
		inflater = LayoutInflater.from(context)
	}

	val inflater: LayoutInflater
	val viewHolders = ViewMap<IconLabelBinding>()

	final override fun getItem(position: Int) = null

	final override fun getItemId(position: Int) = 0L

	final override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
		val viewHolders = viewHolders
		val view: View
		val binding: IconLabelBinding

		if (convertView == null) {
			view = inflater.inflate(R.layout.list_item_single_line_icon, parent, false)
			binding = IconLabelBinding.bind(view)
		} else {
			view = convertView
			binding = viewHolders.get(view) ?: IconLabelBinding.bind(view)
		}
		if (viewHolders.get(view) == null) {
			viewHolders.put(view, binding)
		}
		val labelView = binding.labelView
		val iconView = binding.iconView

		// Subclasses must also be ItemListAdapter, or this cast throws.
		val itemSource = (this as ItemListAdapter).itemSource
		labelView.text = itemSource.getTitle(position)
		iconView.setImageDrawable(itemSource.getIcon(position))

		return view
	}
}
