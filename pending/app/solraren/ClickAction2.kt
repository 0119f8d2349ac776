package app.solraren

import android.view.View

/**
 * One click listener class for several screens; [action] picks what a click does with [target].
 */
class ClickAction2(private val action: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            // the folder picker's add button: the host asks for a new folder's name
            0 -> (target as SolraRenFragment).listener?.onCancel()
        }
    }
}
