/*
 * Routes a click by the number given at construction, casting the stored target to the type that
 * number expects.
 */
package app.solraren

import android.view.View
import app.addnew.TextContentFragment
import app.feedback.FilterFragment

/**
 * One click listener class for several screens; [action] picks what a click does with [target].
 */
class ClickAction2(private val action: Int, private val target: Any) : View.OnClickListener {
	override fun onClick(view: View) {
		// Any other action number does nothing; a target of the wrong type throws
		// ClassCastException at the cast.
		when (action) {
			// the folder picker's add button: the host asks for a new folder's name
			0 -> (target as SolraRenFragment).listener?.onCancel()
			// the filters page's enhance seek bar '+': one step up
			2 -> (target as FilterFragment.ScbSeekBarController).seekBar.apply { setValue(getValue() + 1) }
			// the text content page's 'pick fonts folder' row: the host opens the folder picker
			4 -> (target as TextContentFragment).listener?.onCancel()
		}
	}
}
