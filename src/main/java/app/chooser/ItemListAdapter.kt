/*
 * Adapter whose row count comes from the given ItemSource, so the list shows as many rows as the
 * source reports.
 */
package app.chooser

import app.imagepicker.BaseDialogActivity
import app.mirror.ui.IconListAdapter

class ItemListAdapter(context: BaseDialogActivity, val itemSource: ItemSource) : IconListAdapter(context) {
	override fun getCount(): Int {
		return itemSource.getCount()
	}
}
