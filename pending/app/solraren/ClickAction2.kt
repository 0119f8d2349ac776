package app.solraren

import android.view.View
import app.addnew.TextContentFragment

/**
 * One click listener class for several screens; [action] picks what a click does with [target].
 */
class ClickAction2(private val action: Int, private val target: Any) : View.OnClickListener {
	override fun onClick(view: View) {
		when (action) {
			// the text content page's 'pick fonts folder' row: the host opens the folder picker
			4 -> (target as TextContentFragment).listener?.onCancel()
		}
	}
}
