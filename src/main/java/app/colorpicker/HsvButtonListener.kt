package app.colorpicker

import android.content.Intent
import android.view.View
import app.config.BillingHelper
import app.solraren.BaseBackToCloseFragment
import com.fenleza.mirror.ui.HomeActivityKt
import com.fenleza.mirror.ui.MirrorEffectAppInfoActivityKt

/**
 * One click listener class for several screens; [action] picks what a click does with [target].
 */
class HsvButtonListener(private val action: Int, private val target: Any) : View.OnClickListener {
	override fun onClick(view: View) {
		when (action) {
			// the home menu button opens the app information screen
			4 -> (target as HomeActivityKt).let {
				it.startActivity(Intent(it, MirrorEffectAppInfoActivityKt::class.java)
					.putExtra("CommonExtraName_isPro", it.isProVersion)
					.putExtra("CommonExtraName_proSku", BillingHelper.PRO_SKU))
			}
			// the add page's close button closes it
			6 -> (target as BaseBackToCloseFragment).onBackPressed()
		}
	}
}
