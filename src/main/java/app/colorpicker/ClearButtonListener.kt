/*
 * Routes close, dismiss and toggle clicks from several screens. The action code picks a branch and
 * the target is cast to the type that branch expects, so each code needs a target of matching
 * type.
 */
package app.colorpicker

import android.view.View
import app.mirror.ui.DialogLayout
import app.solraren.AdsOrUpgradeFragment
import app.solraren.BaseBackToCloseFragment
import com.fenleza.mirror.ui.HomeActivityKt
import com.fenleza.mirror.ui.StickerSelectionActivityKt

/**
 * One click listener class for several screens; [action] picks what a click does with [target].
 */
class ClearButtonListener(private val action: Int, private val target: Any) : View.OnClickListener {
	override fun onClick(view: View) {
		// Codes 1 to 4 and 6 act; 5 and any other code do nothing. Code 1 with no listener set
		// also does nothing, and code 4 works by replaying the home menu button's click.
		when (action) {
			// the ads-or-upgrade prompt's 'Show ads': the prompt closes and the ad follows
			1 -> (target as AdsOrUpgradeFragment).listener?.onUserDismissedDialog()
			// the sticker categories' back icon closes the sticker screen without a sticker
			2 -> (target as StickerSelectionActivityKt).finish()
			// a dialog's check row toggles its check box
			3 -> (target as DialogLayout).toggleCheckBox()
			// the home screen's pro row opens the app information screen, where pro is managed
			4 -> (target as HomeActivityKt).viewBinding.btnMenu.performClick()
			// the add page's style page closes by its close button
			6 -> (target as BaseBackToCloseFragment).onBackPressed()
		}
	}
}
