/*
 * Confirms an enhance or vignette edit. It stores a copy of the current settings under the filter
 * index, updates the matching thumbnail and flips the title and footer bars back.
 */
package app.feedback

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.View
import app.filter.ImageUtils
import app.filter.model.FilterSettings
import geometry.FlipperAnimator

/**
 * The sub title bar's apply button (enhance or vignette): keeps a copy of the adjustments under
 * the current filter index, refreshes that filter's thumbnail and flips the title and footer bars
 * back to their main bars.
 */
class SubTitleClickListener(
	private val titleBar: FilterFragment.TitleBarController,
	private val fragment: FilterFragment
) : View.OnClickListener {
	override fun onClick(v: View) {
		val current = fragment.filterSettings
		// A copy, so later edits to the live settings don't change the stored entry.
		val settings = FilterSettings()
		settings.set(current.firstChannel.value, current.secondChannel.value, current.thirdChannel.value)
		fragment.settingsByIndex.put(fragment.filterIndex, settings)
		// Throws if the footer bar isn't set.
		val footer = fragment.footerBar!!.footerBinding
		if (fragment.filterIndex == -1) {
			// The original button sits outside the list, so its thumbnail is tinted here: the
			// identity matrix of index -1, followed by the saved adjustments.
			val colorMatrix = ColorMatrix(ImageUtils.getFilterMatrix(-1)).apply { postConcat(ColorMatrix(settings.matrix)) }
			footer.btnOriginal.setImgColorFilter(ColorMatrixColorFilter(colorMatrix))
		} else {
			// List thumbnails are refreshed through the adapter instead.
			fragment.adapter.notifyItemChanged(fragment.filterIndex)
		}
		// Animations are set before each flip so the flip animates: 300 ms for the title and 400
		// ms for the footer.
		FlipperAnimator.setAnimations(titleBar.titleBinding.flipper, 300, 300)
		titleBar.titleBinding.flipper.showPrevious()
		FlipperAnimator.setAnimations(footer.flipper, 400, 400)
		footer.flipper.showPrevious()
	}
}
