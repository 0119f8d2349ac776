/*
 * Callbacks only, with no state; the caller decides when each is sent.
 */
package app.fragment

import androidx.fragment.app.Fragment

/**
 * Told when a sub-fragment page is selected, and when the sub-fragment changes or closes (null).
 */
interface SubFragmentListener {
	fun onPageSelected(position: Int, fragment: Fragment)
	fun onSubFragmentChanged(fragment: Fragment?)
}
