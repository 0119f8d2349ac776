/*
 * Lets a fragment close on a back press. onAttach keeps the host when it is a
 * FragmentSelectionListener, and onBackPressed reports backTargetId and this fragment to it.
 */
package app.solraren

import android.content.Context
import androidx.fragment.app.Fragment
import app.mirror.ui.FragmentSelectionListener

abstract class BaseBackToCloseFragment : Fragment() {

	var closeListener: FragmentSelectionListener? = null

	abstract val backTargetId: Int

	open fun onBackPressed() {
		// Nothing happens when the host is not a listener.
		closeListener?.apply {
			onPageSelected(backTargetId, this@BaseBackToCloseFragment)
		}
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		closeListener = context as? FragmentSelectionListener
	}
}
