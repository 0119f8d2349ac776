/*
 * Lists drawables in an AbsListView, one ImageView of fixed icon size per drawable, and reuses
 * recycled views.
 */
package app.mirror.footer

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter
import android.widget.ImageView
import app.mirror.ui.IntSize
import com.fenleza.mirror.R

class DrawableListAdapter(
		private val drawables: ArrayList<Drawable>,
		private val iconSize: IntSize
): BaseAdapter() {

	override fun getCount(): Int {
		return drawables.size
	}

	override fun getItem(position: Int): Any {
		return drawables[position]
	}

	override fun getItemId(position: Int): Long {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0
	}

	override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
		val iv: ImageView
		if (convertView == null) {
			// A new view needs a non-null parent for its context; a null parent throws here.
			iv = ImageView(parent!!.context).apply {
				setBackgroundResource(R.drawable.common_selector__normal_transparent__press_bkg_click1)
				layoutParams = AbsListView.LayoutParams(iconSize.width, iconSize.height)
			}
		} else {
			// Recycled views are assumed to be the ImageViews created above.
			iv = convertView as ImageView
		}
		iv.setImageDrawable(drawables[position])

		return iv
	}
}
