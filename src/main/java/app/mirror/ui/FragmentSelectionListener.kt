package app.mirror.ui

import androidx.fragment.app.Fragment

/**
 * Receives the newly selected page position together with its fragment.
 */
interface FragmentSelectionListener {
	fun onPageSelected(position: Int, fragment: Fragment)
}
