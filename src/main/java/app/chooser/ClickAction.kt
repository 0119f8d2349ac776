package app.chooser

import android.view.View
import androidx.fragment.app.Fragment
import app.addnew.TextContentFragment
import app.solraren.BaseBackToCloseFragment
import editor.EditorListener

/**
 * One click listener class for several screens; [action] picks what a click does with [target].
 */
class ClickAction(private val action: Int, private val target: Any) : View.OnClickListener {
	override fun onClick(view: View) {
		when (action) {
			// a pointer tip's close button: the host moves on to the next tip
			2 -> (target as BaseBackToCloseFragment).onBackPressed()
			// the mirror editor's title bar: back asks to exit, the menu opens the more dialog
			3 -> ((target as Fragment).requireActivity() as EditorListener).showExitDialog()
			4 -> ((target as Fragment).requireActivity() as EditorListener).showMoreDialog()
			// the text content page's apply icon: the host gets the text, its alignment, its
			// typeface and the page's request code
			7 -> (target as TextContentFragment).run {
				listener?.onApply(binding!!.text.text.toString(), alignment, binding!!.text.typeface, requestCode)
			}
		}
	}
}
