/*
 * Routes a click from several screens to the action its code names. The constructor fixes an
 * action code and a target, and onClick casts the target to the type that code's branch expects.
 * Each code must be paired with a target of that type, or the cast throws ClassCastException on
 * the first click. Codes with no branch, such as 1, 5 and 6, do nothing.
 */
package app.chooser

import android.view.View
import androidx.fragment.app.Fragment
import app.addnew.TextContentFragment
import app.solraren.BaseBackToCloseFragment
import app.imagepicker.BaseDialogActivity
import controller.ReflectionListener
import dialogs.MoreDialog
import editor.EditorListener

/**
 * One click listener class for several screens; [action] picks what a click does with [target].
 */
class ClickAction(private val action: Int, private val target: Any) : View.OnClickListener {
	override fun onClick(view: View) {
		// Codes 3 and 4 do not act on the fragment itself but on its activity, so the fragment
		// must be attached when the click arrives, or requireActivity throws.
		when (action) {
			// a pointer tip's close button: the host moves on to the next tip
			2 -> (target as BaseBackToCloseFragment).onBackPressed()
			// an editor's title bar: back asks to exit, the menu opens the more dialog
			3 -> when (val host = (target as Fragment).requireActivity()) {
				is EditorListener -> host.showExitDialog()
				else -> (host as ReflectionListener).onExitRequested()
			}
			// Same host split as code 3: an EditorListener host shows its own more dialog, and any
			// other host must be a BaseDialogActivity that shows a new MoreDialog.
			4 -> when (val host = (target as Fragment).requireActivity()) {
				is EditorListener -> host.showMoreDialog()
				else -> (host as BaseDialogActivity).showDialogFragment2(MoreDialog())
			}
			// the text content page's apply icon: the host gets the text, its alignment, its
			// typeface and the page's request code
			7 -> (target as TextContentFragment).run {
				// With no listener set, nothing happens. binding!! throws if the page's views are
				// gone, and the text is read as a plain String at the moment of the click.
				listener?.onApply(binding!!.text.text.toString(), alignment, binding!!.text.typeface, requestCode)
			}
		}
	}
}
