/*
 * Picks what a click does by its action code. Code 2 passes the DiagramFragment to its listener,
 * and every other code does nothing.
 */
package app.actions

import android.view.View
import app.solraren.DiagramFragment

/**
 * One click listener class for several screens; [action] picks what a click does with [target].
 */
class ClickAction(private val action: Int, private val target: Any) : View.OnClickListener {
	/**
	 * If the fragment has no listener, the click is dropped without any effect.
	 */
	override fun onClick(view: View) {
		when (action) {
			// a diagram card's go button: the host starts that effect
			2 -> (target as DiagramFragment).let { it.listener?.onDiagramAction(it) }
		}
	}
}
