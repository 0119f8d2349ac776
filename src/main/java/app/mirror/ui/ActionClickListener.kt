package app.mirror.ui

import android.view.View

/**
 * Each clicked view's tag must hold an Int index into items.
 */
abstract class ActionClickListener : View.OnClickListener {
	lateinit var items: ArrayList<Int>

	abstract fun onActionClick(v: View, action: Int)
	final override fun onClick(v: View) {
		val index = v.tag as Int
		val action = items[index]
		onActionClick(v, action)
	}
}
