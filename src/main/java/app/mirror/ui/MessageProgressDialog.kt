/*
 * Builds a white horizontal row for a progress dialog: a fixed-width container with a centered
 * spinner, then a text view that fills the rest. Both use the progress_dialog_height, and
 * setMessage only replaces the text.
 */
package app.mirror.ui

import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.fenleza.mirror.R

class MessageProgressDialog(
	context: FragmentActivity
) : LinearLayout(context) {
	val messageView = TextView(context)

	init {
		orientation = HORIZONTAL
		setBackgroundColor(0xFFFFFFFF.toInt())

		val height = context.resources.getDimensionPixelSize(R.dimen.progress_dialog_height)

		RelativeLayout(context).apply {
			gravity = Gravity.CENTER

			val containerParams = LinearLayout.LayoutParams(
				context.resources.getDimensionPixelSize(R.dimen.progress_dialog__progress_container_width),
				height
			)
			this@MessageProgressDialog.addView(this, containerParams)

			addView(
				ProgressBar(context, null, android.R.attr.progressBarStyle),
				RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT
				)
			)
		}

		// MATCH_PARENT placed after the fixed container takes the remaining width, minus the right
		// margin.
		val params = LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.MATCH_PARENT,
			height
		).apply {
			rightMargin = context.resources.getDimensionPixelSize(R.dimen.progress_dialog_margin_h)
		}

		messageView.apply {
			gravity = Gravity.CENTER_VERTICAL
			ellipsize = TextUtils.TruncateAt.END
			// Long messages wrap to two lines and end with an ellipsis.
			maxLines = 2
			setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
		}

		addView(messageView, params)
	}

	fun setMessage(msg: String) {
		messageView.text = msg
	}
}
