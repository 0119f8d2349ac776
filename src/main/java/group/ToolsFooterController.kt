/*
 * Drives two rows of the item footer: the group bar, whose clicks go through FooterListener, and
 * the OK/cancel bar, which goes through ClickListener. The host, item listener, action listener
 * and toaster arrive through the constructor and are cleared on detach. The base controller
 * reaches the host and item callbacks through the getters below. The layer, read from the
 * inherited listener, does the grouping, the ungrouping and the region handling.
 */
package group

import android.view.View
import app.mirror.footer.ActivityBase
import app.mirror.footer.BarHost
import app.mirror.footer.FooterBarController
import app.mirror.footer.SbFooterBarController
import app.mirror.footer.ZmrBarHost
import app.mirror.ui.ActionClickListener
import app.mirror.ui.ValueChangedListener
import com.fenleza.common.widget.ImgLabelBtnBarKt
import com.fenleza.mirror.R

/**
 * The group bar (delete, adjust, ungroup, order) and the OK/cancel bar of the region adjusting
 * (mode 18), in which a drawn region picks the items that become one group.
 */
class ToolsFooterController(
	activity: ActivityBase?,
	footerBar: ImgLabelBtnBarKt,
	private var host: ZmrBarHost?,
	private var itemListener: ItemListener?,
	private var actionListener: ActionListener?,
	private var toaster: ValueChangedListener?
) : SbFooterBarController(activity, footerBar) {

	/** Hears the delete button, as the other item bars' footer callbacks do. */
	interface ItemListener : FooterBarController.FooterCallback

	interface ActionListener {
		/** The region adjusting ended (cancelled, or applied without making a group). */
		fun onAdjustingEnded()
	}

	/** Both are built on first use and reused. */
	val groupListener: FooterListener by lazy { FooterListener() }
	val adjustListener: ClickListener by lazy { ClickListener() }

	override fun getBarHost(): BarHost = host!!

	override fun getController(): ZmrBarHost = host!!

	override fun createAdapter(): FooterBarController.FooterCallback = itemListener!!

	/**
	 * After this a click, applyAdjust or cancelAdjust throws on the first `!!`.
	 */
	override fun onDetach() {
		host = null
		itemListener = null
		actionListener = null
		toaster = null
	}

	/**
	 * OK: the items in the drawn region become one group, selected, and the layer tells the editor
	 * to show its bar. A region that takes fewer than two items makes none: the adjusting ends with
	 * a warning.
	 */
	fun applyAdjust() {
		// The current selection is captured before grouping so that it can be compared afterwards.
		val layer = listener!!
		val selected = layer.sbItemsContainer.getSelectedItem()
		layer.groupSelectedItems()
		// The comparison is by identity: a new group becomes the selection, so an unchanged
		// selected item means that no group was made.
		if (layer.sbItemsContainer.getSelectedItem() === selected) {
			toaster!!.showToast(R.string.warning_toast__operation_fail, 0)
			actionListener!!.onAdjustingEnded()
		}
	}

	/** Cancel: the drawn region is dropped and the adjusting ends. */
	fun cancelAdjust() {
		val layer = listener!!
		// Clearing the region before invalidating means the next draw has no region left to show.
		layer.adjustRegion.setEmpty()
		layer.invalidate()
		actionListener!!.onAdjustingEnded()
	}

	/**
	 * Actions: 0 delete, 1 adjust, 2 ungroup, 3 order (app/footer/FooterBarSetup.kt's group bar).
	 */
	inner class FooterListener : ActionClickListener() {
		override fun onActionClick(v: View, action: Int) {
			// Only a button that opens its panel is selected again.
			footerBar!!.clearSelection()
			when (action) {
				0 -> updateBar()
				1 -> onSbMixableClick(v)
				// The layer tells the editor, which leaves the bar.
				2 -> {
					host!!.refresh()
					listener!!.ungroupSelectedItem()
				}
				3 -> onOrderClick(v)
			}
		}
	}

	/**
	 * Actions: 0 cancel, 1 OK (the OK/cancel bar).
	 */
	inner class ClickListener : ActionClickListener() {
		override fun onActionClick(v: View, action: Int) {
			when (action) {
				0 -> cancelAdjust()
				1 -> applyAdjust()
			}
		}
	}
}
