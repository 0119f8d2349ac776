/*
 * Switches the filter screen to the original image. It sets the index and adapter selection to -1
 * and restores the settings saved for -1, or fresh ones. It then reapplies the matrix and labels
 * the title.
 */
package app.feedback

import android.graphics.ColorMatrix
import android.view.View
import app.filter.ImageUtils
import app.filter.model.FilterSettings
import com.fenleza.mirror.R

/**
 * The 'Original' button: selects filter index -1 (no preset), like FilterItemClickListener does
 * for a list item.
 */
class OriginalFilterClickListener(
	private val fragment: FilterFragment,
	private val footerBar: FilterFragment.FooterBarController
) : View.OnClickListener {
	override fun onClick(v: View) {
		// Marked before the early return, so a repeat tap still counts as interaction.
		fragment.markInteracted()
		// Already showing the original, so nothing is redone.
		if (fragment.filterIndex == -1) return
		fragment.filterIndex = -1
		footerBar.footerBinding.btnOriginal.iconView.visibility = View.VISIBLE
		fragment.adapter.selectedIndex = -1
		fragment.adapter.notifyDataSetChanged()

		// This index's stored adjustments come back as a copy; without any, the bare image shows.
		val savedSettings = fragment.settingsByIndex.get(-1)
		if (savedSettings != null) {
			val copy = FilterSettings()
			copy.set(savedSettings.firstChannel.value, savedSettings.secondChannel.value, savedSettings.thirdChannel.value)
			fragment.filterSettings = copy
		} else {
			// With no saved adjustments, fresh reset settings are used.
			fragment.filterSettings = FilterSettings().apply { reset() }
		}
		// Runs after filterSettings is replaced, so the new settings are the ones applied.
		fragment.applyFilterMatrix()
		fragment.titleBar.titleBinding.subLabel.setText(R.string.original)
	}
}
