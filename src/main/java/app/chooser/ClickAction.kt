package app.chooser

import android.view.View
import app.addnew.TextContentFragment
import app.solraren.BaseBackToCloseFragment

/**
 * One click listener class for several screens; [action] picks what a click does with [target].
 */
class ClickAction(private val action: Int, private val target: Any) : View.OnClickListener {
	override fun onClick(view: View) {
		when (action) {
			// a pointer tip's close button: the host moves on to the next tip
			2 -> (target as BaseBackToCloseFragment).onBackPressed()
			// the text content page's apply icon: the host gets the text, its alignment, its
			// typeface and the page's request code
			7 -> (target as TextContentFragment).run {
				listener?.onApply(binding!!.text.text.toString(), alignment, binding!!.text.typeface, requestCode)
			}
		}
	}
}
