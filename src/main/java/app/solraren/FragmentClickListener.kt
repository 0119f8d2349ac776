/*
 * Turns a click into onBackPressed on the stored fragment when kind is 4.
 */
package app.solraren

import android.view.View

/**
 * One click listener class for several screens; [kind] picks what a click does with [target].
 */
class FragmentClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
	override fun onClick(view: View) {
		// Every other kind ignores the click.
		when (kind) {
			// the text content page's back icon
			4 -> (target as BaseBackToCloseFragment).onBackPressed()
		}
	}
}
