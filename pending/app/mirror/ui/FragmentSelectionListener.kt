package app.mirror.ui

import androidx.fragment.app.m

/**
 * Receives the newly selected page position together with its m instance.
 */
interface FragmentSelectionListener {
	fun onPageSelected(position: Int, fragment: m)
}
