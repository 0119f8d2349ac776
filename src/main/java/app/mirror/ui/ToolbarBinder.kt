/*
 * Styles a toolbar's back chevron and done checkmark when created and starts the action button
 * disabled. reset clears the action button's listener and icon and disables it again.
 */
package app.mirror.ui

import android.graphics.Color
import app.details.ToolbarBinding
import app.icons3.ButtonStateDrawable
import app.icons3.ChevronIcon
import app.icons3.CheckmarkDrawable
import com.fenleza.mirror.R

class ToolbarBinder(
	val binding: ToolbarBinding
) {

	fun reset() {
		binding.run {
			actionButton.setOnClickListener(null)
			actionIcon.setImageDrawable(null)
			actionButton.isEnabled = false
		}
	}

	init {
		binding.run {
			// The middle scale is 0.85 of the outer ones: 0.8 × 0.85 = 0.68.
			backIcon.setImageDrawable(
				ButtonStateDrawable(
					ChevronIcon(Color.WHITE),
					ChevronIcon(Color.WHITE),
					ChevronIcon(Color.WHITE),
					0.8f,
					0.68f,
					0.8f
				)
			)

			actionButton.isEnabled = false

			doneIcon.setImageDrawable(
				CheckmarkDrawable(Color.WHITE).also {
					it.scale2 = 1.1f
				}
			)
			doneLabel.setText(R.string.done)
		}
	}
}
