package app.mirror.ui

import android.view.View

/**
 * Each clicked view's tag must hold an Int index into mActions.
 */
abstract class ActionClickListener : View.OnClickListener {
	lateinit var mActions: ArrayList<Int>

	abstract fun onActionClick(v: View, action: Int)
	final override fun onClick(v: View) {
		val index = v.tag as Int
		val action = mActions[index]
		onActionClick(v, action)
	}
}
