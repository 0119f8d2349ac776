package app.actions

import android.view.View
import app.addnew.TextContentFragment

/**
 * One click listener class for several screens; [action] picks what a click does with [target].
 */
class ActionClickListener(private val action: Int, private val target: Any) : View.OnClickListener {
	override fun onClick(view: View) {
		when (action) {
			// the text content page's hide-keyboard button
			3 -> (target as TextContentFragment).run {
				inputMethodManager?.hideSoftInputFromWindow(binding!!.text.windowToken, 0)
			}
		}
	}
}
