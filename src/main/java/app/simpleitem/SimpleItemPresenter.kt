/*
 * Drives the footer bar of an item with no style: a SimpleListener, made on first use, turns
 * button numbers into calls on the SbFooterBarController base, and the three getters hand that
 * base the host and callback given at construction.
 */
package app.simpleitem

import android.view.View
import app.mirror.footer.ActivityBase
import app.mirror.footer.BarHost
import app.mirror.footer.FooterBarController
import app.mirror.footer.SbFooterBarController
import app.mirror.footer.ZmrBarHost
import app.mirror.ui.ActionClickListener
import com.fenleza.common.widget.ImgLabelBtnBarKt

/**
 * The bar of an item that has no style of its own (the sticker): delete, adjust (zoom, move,
 * rotate) and order. Delete goes to the editor through the footer callback, as on the other bars.
 */
class SimpleItemPresenter(
	activity: ActivityBase?,
	footerBar: ImgLabelBtnBarKt,
	private var host: ZmrBarHost?,
	private var footerCallback: FooterBarController.FooterCallback?
) : SbFooterBarController(activity, footerBar) {

	/** Built on first use and reused for every click. */
	val footerListener: SimpleListener by lazy { SimpleListener() }

	/**
	 * The host and callback hold only between construction and onDetach; each getter throws
	 * NullPointerException once they are cleared.
	 */
	override fun getBarHost(): BarHost = host!!

	override fun getController(): ZmrBarHost = host!!

	override fun createAdapter(): FooterBarController.FooterCallback = footerCallback!!

	/**
	 * After this a click throws on the first `!!`.
	 */
	override fun onDetach() {
		// Dropping both references lets the host and the callback be collected once the bar is
		// detached.
		host = null
		footerCallback = null
	}

	/**
	 * Actions: 0 delete, 1 adjust, 2 order (app/footer/FooterBarSetup.kt's simple bar).
	 */
	inner class SimpleListener : ActionClickListener() {
		override fun onActionClick(v: View, action: Int) {
			// Only a button that opens its panel is selected again.
			footerBar!!.clearSelection()
			// Any action number other than 0, 1 or 2 only clears the selection.
			when (action) {
				0 -> updateBar()
				1 -> onSbMixableClick(v)
				2 -> onOrderClick(v)
			}
		}
	}
}
