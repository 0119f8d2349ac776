/*
 * A text view used as the editor's title and set from string resources.
 */
package app.mirror.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The editor title bar's title: the app's name, or the name of the tool being edited. */
class TitleLabel(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
	/** Shows the tool's name (a string resource). */
	fun setLabelRes(resId: Int) {
		// An unknown id throws Resources.NotFoundException.
		setText(resId)
	}
}
