/*
 * Routes a click by the kind number given at construction to the folder picker, the app-info
 * screen, the filters page or the text content page, casting the target to match.
 */
package app.ui

import android.view.View
import app.addnew.TextContentFragment
import app.chooser.AppStoreUtil
import app.feedback.FilterFragment
import app.solraren.SolraRenFragment
import com.fenleza.mirror.ui.MirrorEffectAppInfoActivityKt

/**
 * One click listener class for several screens; [kind] picks what a click does with [target].
 */
class ScreensClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {
	override fun onClick(view: View) {
		// Any other kind does nothing; kind 2 throws NoSuchElementException when dirList is empty.
		when (kind) {
			// the folder picker's OK button: the open folder is the one picked
			2 -> (target as SolraRenFragment).let { it.listener?.onPathPicked(it.dirList.last().path) }
			// the app-info ads-type row: the consent form, answered through ConsentSelectionListener
			3 -> (target as MirrorEffectAppInfoActivityKt).let {
				// showInfoDialog runs before the consent form is asked for; a null
				// adsConsentHelper makes the click throw.
				it.showInfoDialog()
				it.adsConsentHelper!!.showConsentForm(it, MirrorEffectAppInfoActivityKt.ConsentSelectionListener(it))
			}
			// the filters page's enhance seek bar '-': one step down
			4 -> (target as FilterFragment.ScbSeekBarController).seekBar.apply { setValue(getValue() - 1) }
			// the app-info about-ads row: the privacy policy that the consent form links to
			5 -> AppStoreUtil.openUrl(target as MirrorEffectAppInfoActivityKt, "https://developer.example/privacy-policy/general/")
			// the text content page's built-in fonts tab: the list shows the built-in fonts
			6 -> (target as TextContentFragment).apply {
				// The tabs are toggled so only the built-in one shows as selected, and the adapter
				// is switched to built-in fonts before it is told to redraw.
				binding!!.insideFontsTab.isSelected = true
				binding!!.extFontsTab.isSelected = false
				fontListAdapter!!.insideFonts = true
				// The header is removed only while the list has one, so the built-in list always
				// shows without it.
				if (binding!!.fontList.headerViewsCount > 0) {
					binding!!.fontList.removeHeaderView(mHeaderView)
				}
				fontListAdapter!!.notifyDataSetChanged()
				// The list is shown and the empty view hidden, whichever list was showing before.
				binding!!.fontList.visibility = View.VISIBLE
				binding!!.noFontsView.visibility = View.GONE
			}
		}
	}
}
