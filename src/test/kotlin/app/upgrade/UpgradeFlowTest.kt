/*
 * Launches the home activity and walks the free user's trial and upgrade paths. The first test
 * uses up ten try-outs, waiting each time for the count to reach the preferences. It then opens
 * the trial-limit dialog, its upgrade page and a purchase the store leaves unpaid. The second test
 * checks the dialog's Cancel, the upgrade page opened from the ads-or-upgrade prompt, and the
 * toast shown when no product details exist. idle follows every action because dialogs and
 * fragment changes take effect only once the main looper runs.
 */
package app.upgrade

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.chooser.TrialLimitDialogFragment
import app.config.BillingHelper
import app.solraren.AdsOrUpgradeFragment
import com.fenleza.mirror.R
import com.fenleza.mirror.ui.HomeActivityKt
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import tryout.TryOutManager

@RunWith(RobolectricTestRunner::class)
class UpgradeFlowTest {
	private fun idle() = shadowOf(Looper.getMainLooper()).idle()

	private fun startHome(): HomeActivityKt {
		val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
		return Robolectric.buildActivity(HomeActivityKt::class.java, intent).setup().get().also { idle() }
	}

	private fun storedTryOuts(context: Context) =
		context.getSharedPreferences("ReflectionPrefs", Context.MODE_PRIVATE).getInt("fullFunctionsTryOutTimesV0", 0)

	/** The count is written on a thread of its own. */
	private fun waitForStored(context: Context, count: Int) {
		// Polls every 10 ms for up to 5 seconds and then asserts, so a timeout reports the count
		// actually stored.
		val end = System.currentTimeMillis() + 5000
		while (storedTryOuts(context) != count && System.currentTimeMillis() < end) Thread.sleep(10)
		assertEquals(count, storedTryOuts(context))
	}

	private fun subPage(home: HomeActivityKt) = home.supportFragmentManager.findFragmentByTag("SubFragment")

	/** The editors show the ads-or-upgrade prompt as their sub page; its Upgrade is tapped. */
	private fun upgradeFromAdsPrompt(home: HomeActivityKt): View {
		// Replaces the sub page under the tag that subPage looks for; the cast at the end fails if
		// Upgrade did not put the upgrade page there.
		home.replaceFragment(R.id.sub_fragment_container, AdsOrUpgradeFragment(), "SubFragment")
		idle()
		subPage(home)!!.requireView().findViewById<View>(R.id.btn_upgrade)!!.performClick()
		idle()
		return (subPage(home) as UpgradeFragment).requireView()
	}

	@Test
	fun tenUsesEndTheTrialAndItsUpgradeEndsUnpaid() {
		val home = startHome()
		assertFalse(home.isProVersion)

		// each save or share of a free user uses one try-out, and the stored count shows it
		val tryOut = TryOutManager(home)
		// Worked: after the third use the stored count is 3, and 10 - 3 = 7 try-outs remain.
		for (used in 1..10) {
			assertTrue(tryOut.isInProbation())
			tryOut.countDown()
			waitForStored(home, used)
			assertEquals(10 - used, tryOut.getProbationDays())
		}
		assertFalse(tryOut.isInProbation())
		// the next start reads the stored count: the trial stays over
		assertFalse(TryOutManager(home).isInProbation())

		// none left: the editors show the trial-limit dialog, which back does not close
		home.showDialogFragment2(TrialLimitDialogFragment())
		idle()
		// showDialogFragment2 adds the dialog under this tag.
		val limit = home.supportFragmentManager.findFragmentByTag("DialogTag") as DialogFragment
		val dialog = limit.dialog as AlertDialog
		dialog.onBackPressed()
		idle()
		assertTrue(dialog.isShowing)

		// its Upgrade opens the upgrade page with the store's product and price line
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
		idle()
		assertFalse(dialog.isShowing)
		val page = subPage(home) as UpgradeFragment
		val view = page.requireView()
		assertEquals("Pro version", view.findViewById<TextView>(R.id.sku_title)!!.text.toString())
		assertEquals("No ads\nEvery tool of the full version", view.findViewById<TextView>(R.id.sku_description)!!.text.toString())
		assertEquals("USD \$1.99 / year", view.findViewById<TextView>(R.id.price)!!.text.toString())
		// Opened from the trial limit, the close button reads Close; opened from the ads prompt it
		// reads Show, as the second test checks.
		assertEquals(home.getString(R.string.close), view.findViewById<View>(R.id.btn_close)!!.findViewById<TextView>(R.id.label)!!.text.toString())

		// 'Upgrade' starts the purchase; the store ends it unpaid and the pro state is read again
		view.findViewById<View>(R.id.btn_upgrade)!!.performClick()
		idle()
		assertFalse(home.isProVersion)
		assertFalse(BillingHelper.getInstance(home).proVerManager.isPro)
		assertFalse(home.isProUpgradeStarted)
		assertNull(subPage(home))
		assertNull(home.supportFragmentManager.findFragmentByTag("DialogTag"))
		assertNull(ShadowToast.getLatestToast())
	}

	@Test
	fun cancelClosesTheLimitShowAdsClosesThePageAndNoProductGivesTheFailToast() {
		val home = startHome()
		// the trial-limit dialog's Cancel only closes it
		home.showDialogFragment2(TrialLimitDialogFragment())
		idle()
		val dialog = (home.supportFragmentManager.findFragmentByTag("DialogTag") as DialogFragment).dialog as AlertDialog
		// The negative button is the dialog's Cancel.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
		idle()
		assertFalse(dialog.isShowing)
		assertNull(subPage(home))

		// the ads-or-upgrade prompt's Upgrade opens the upgrade page, whose close says 'Show ads'
		// and closes it
		val close = upgradeFromAdsPrompt(home).findViewById<View>(R.id.btn_close)!!
		assertEquals(home.getString(R.string.show), close.findViewById<TextView>(R.id.label)!!.text.toString())
		close.performClick()
		idle()
		assertNull(subPage(home))

		// with no product details from the store the purchase can't start: the code's toast
		val view = upgradeFromAdsPrompt(home)
		// Cleared after the page opened and before the tap, so only the purchase start sees no
		// product.
		BillingHelper.getInstance(home).proVerManager.purchasesToUpdate = null
		view.findViewById<View>(R.id.btn_upgrade)!!.performClick()
		idle()
		// The toast is compared with the app's own string resource rather than fixed text.
		assertEquals(home.getString(R.string.warning_toast__fail_to_start_upgrading), ShadowToast.getTextOfLatestToast())
		assertFalse(home.isProVersion)
		assertNull(home.supportFragmentManager.findFragmentByTag("DialogTag"))
	}
}
