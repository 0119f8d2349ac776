/*
 * Handles one close click by action code; the target must be a BaseBackToCloseFragment.
 */
package app.colorpicker2

import android.view.View
import app.solraren.BaseBackToCloseFragment

/**
 * One click listener class for several screens; [action] picks what a click does with [target].
 */
class ClickAction(private val action: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        // Only code 1 acts; any other code leaves the click without effect.
        when (action) {
            // the folder picker's back button: closes the page through its host
            1 -> (target as BaseBackToCloseFragment).onBackPressed()
        }
    }
}
