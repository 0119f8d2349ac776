/*
 * Routes upgrade, menu, close and clip-apply clicks from several screens. The action code picks a
 * branch and the target is cast to that branch's type. Code 4 passes the pro state and product id
 * to the app information screen as intent extras. Code 5 hands the host a new clip and closes the
 * page.
 */
package app.colorpicker

import android.content.Intent
import android.view.View
import app.rectclip.RectClipFragment
import crop.Clip
import app.config.BillingHelper
import app.solraren.AdsOrUpgradeFragment
import app.solraren.BaseBackToCloseFragment
import com.fenleza.mirror.ui.HomeActivityKt
import com.fenleza.mirror.ui.MirrorEffectAppInfoActivityKt

/**
 * One click listener class for several screens; [action] picks what a click does with [target].
 */
class HsvButtonListener(private val action: Int, private val target: Any) : View.OnClickListener {
	override fun onClick(view: View) {
		// Codes 2, 3 and other unlisted codes do nothing. Code 1 passes the prompt itself to the
		// listener.
		when (action) {
			// the ads-or-upgrade prompt's 'Upgrade' opens the upgrade page
			1 -> (target as AdsOrUpgradeFragment).let { it.listener?.onTrialLimitConfirmed(it) }
			// the home menu button opens the app information screen
			4 -> (target as HomeActivityKt).let {
				// The pro flag is read at the moment of the click, so the info screen shows the
				// state known then.
				it.startActivity(Intent(it, MirrorEffectAppInfoActivityKt::class.java)
					.putExtra("CommonExtraName_isPro", it.isProVersion)
					.putExtra("CommonExtraName_proSku", BillingHelper.PRO_SKU))
			}
			// the add page's close button closes it
			6 -> (target as BaseBackToCloseFragment).onBackPressed()
			// the rect clip page's apply: the host gets the clip cut to the frame, a rect shown as
			// it is (type 0), and the page closes
			5 -> (target as RectClipFragment).let {
				// The clip goes to the listener before onBackPressed, so the host receives it
				// while the page is still open. With no listener set, the page still closes.
				it.clipListener?.onClipUpdated(Clip(it.clip).apply {
					setRect(it.rectClipView.clipRect)
					type = 0
				})
				it.onBackPressed()
			}
		}
	}
}
