/*
 * Routes back and menu clicks from several screens. The action code picks a branch, and the target
 * is cast to that branch's type, so a mismatched pair throws on click.
 */
package app.colorpicker

import android.view.View
import app.rectclip.RectClipFragment
import com.fenleza.mirror.ui.HomeActivityKt
import com.fenleza.mirror.ui.StickerSelectionActivityKt

/**
 * One click listener class for several screens; [action] picks what a click does with [target].
 */
class BackButtonListener(private val action: Int, private val target: Any) : View.OnClickListener {
	override fun onClick(view: View) {
		// Codes other than 1, 2 and 3 do nothing. Code 2 does not open the screen itself; it
		// replays a click on the home menu button, so whatever that button does applies.
		when (action) {
			// the sticker page's back icon returns to the sticker categories
			1 -> (target as StickerSelectionActivityKt).flipToNextPage()
			// the home screen's upgrade row, once the pro state is known: as the menu's app
			// information screen, where the pro version is shown and managed
			2 -> (target as HomeActivityKt).viewBinding.btnMenu.performClick()
			// the rect clip page's back: leaves without a clip
			3 -> (target as RectClipFragment).onBackPressed()
		}
	}
}
