/*
 * The adapter, the target view and the click listener are plain settable fields, and a click does
 * nothing until the view is set. A click reads the layout index from the tapped view's tag and
 * ignores any tag that is not an Int.
 */
package grids

import android.content.res.Resources
import android.view.View
import app.mirror.ui.TabsPanel
import grids.view.GridsView

/**
 * The mirror editor's layout bar: the layouts' icons on the tab-style container. A tap loads that
 * layout into the grids the bar was given; the cells keep their photo and clip.
 */
class LayoutBar(val barsContainer: TabsPanel, val resources: Resources) {
	internal var layoutAdapter: LayoutAdapter? = null
	var gridsView: GridsView? = null
	var layoutClickListener: LayoutClickListener? = null

	inner class LayoutClickListener : View.OnClickListener {
		override fun onClick(v: View) {
			val index = v.tag as? Int ?: return
			val view = gridsView ?: return
			// Tapping the layout that is already loaded returns early and leaves the grids and the
			// selection as they are.
			if (view.gridsContainer.layoutIndex == index) return
			view.gridsContainer.loadLayout(index)
			view.updateGridsData()
			layoutAdapter?.let {
				it.selectedIndex = index
				it.notifyDataSetChanged()
			}
			view.invalidate()
		}
	}
}
