/*
 * Supplies the row of shadow mode buttons for the text shadow panel. Each item is an ImageView
 * tagged with its mode number (0 to 3), showing that mode's icon and sharing one click listener.
 * The owner sets selectedMode and expanded, then calls notifyDataSetChanged, so binding marks the
 * selected button and the list shrinks to the mode 0 button when collapsed.
 */
package app.textstyle

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.icons3.ButtonStateDrawable
import app.icons3.ColorFill
import com.fenleza.mirror.R

class ShadowAdapter(
		res: Resources, clickListener: TextShadowPanel.ToggleClickListener
): RecyclerView.Adapter<ShadowAdapter.ImageViewHolder>() {
	var selectedMode = 0
	var expanded = true

	override fun getItemCount(): Int {
		// When collapsed, only position 0 (mode 0) is shown, so only that toggle stays reachable.
		return if (expanded) modes.size else 1
	}

	override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
		val mode = modes[position]
		val imageView = holder.imageView
		// The click listener reads the mode back from this tag.
		imageView.tag = mode
		imageView.setOnClickListener(clickListener)
		// Each mode's drawable is built on first bind, and the same instance is reused on later
		// binds.
		imageView.setImageDrawable(when (mode) {
			0 -> iconFactoryNone.value
			1 -> iconFactorySmall.value
			2 -> iconFactoryMedium.value
			3 -> iconFactoryLarge.value
			else -> null
		})
		imageView.isSelected = (selectedMode == mode)
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
		val imageView = ImageView(parent.context)
		val bgColor = 0xff46659e.toInt()
		val bg = ButtonStateDrawable(
			ColorFill(0xee555555.toInt()),
			ColorFill(bgColor), ColorFill(bgColor),
			1f, 1f, 1f
		)
		ViewCompat.setBackground(imageView, bg)
		imageView.layoutParams = RecyclerView.LayoutParams(
			itemWidth,
			RecyclerView.LayoutParams.MATCH_PARENT
		)
		return ImageViewHolder(imageView)
	}

	class ImageViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

	private val itemWidth = res.getDimensionPixelSize(R.dimen.text_shadow_main_func_btn_width)

	private val clickListener: View.OnClickListener = clickListener

	private val modes = intArrayOf(0, 1, 2, 3)

	private val iconFactoryNone: Lazy<ButtonStateDrawable> = lazy(ShadowPresetWhite)
	private val iconFactorySmall: Lazy<ButtonStateDrawable> = lazy(ShadowPresetNeutral)
	private val iconFactoryMedium: Lazy<ButtonStateDrawable> = lazy(ShadowPresetDark)
	private val iconFactoryLarge: Lazy<ButtonStateDrawable> = lazy(ShadowPresetSoft)
}
