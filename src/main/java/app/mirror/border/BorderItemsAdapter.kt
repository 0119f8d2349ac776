/*
 * Shows one fixed-width image cell per border style value in borderItems, drawing each style's
 * icon and highlighting the cell whose style equals selectedIndex. Each cell's tag holds its style
 * value, and the shared click listener reads that tag back to change the selection. Icons for
 * styles 0 to 3 are built only when a cell first needs them.
 */
package app.mirror.border

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.icons3.BorderStyle1Icon
import app.icons3.BorderStyle2Icon
import app.icons3.BorderStyle3Icon
import app.icons3.ButtonStateDrawable
import app.icons3.ColorFill
import app.icons3.ZigZagIcon
import com.fenleza.mirror.R

class BorderItemsAdapter(res: Resources, clickListener: BorderPanelController.BorderClickListener):
		RecyclerView.Adapter<RecyclerView.ViewHolder>() {
	/**
	 * One listener instance is attached to every cell, so clicks are told apart only by the view
	 * tag set in onBindViewHolder.
	 */
	private val clickListener: View.OnClickListener = clickListener
	private val width: Int = res.getDimensionPixelSize(R.dimen.ar_main_func_btn_width)

	/**
	 * Must be assigned before the adapter is attached, because getItemCount reads it and an
	 * unassigned lateinit throws.
	 */
	lateinit var borderItems: IntArray
	/**
	 * Holds a border style value, not an adapter position; -1 matches no style, so no cell is
	 * highlighted.
	 */
	var selectedIndex = -1

	override fun getItemCount(): Int {
		return borderItems.size
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		with(holder as BorderViewHolder) {
			val borderStyle = borderItems[position]
			// The click listener reads this tag to learn which style was picked.
			imageView.tag = borderStyle
			imageView.setOnClickListener(clickListener)
			// A style with no entry in styleMap gets a null drawable and shows no icon.
			imageView.setImageDrawable(styleMap[borderItems[position]]?.value)
			imageView.isSelected = selectedIndex == borderItems[position]
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val iv = ImageView(parent.context)
		iv.background = ButtonStateDrawable(
			ColorFill(0xEE555555.toInt()),
			ColorFill(0xFF46659E.toInt()),
			ColorFill(0xFF46659E.toInt()),
			1.0f,
			1.0f,
			1.0f
		)
		// Every cell has the same dimension-based width and fills the list's height.
		iv.layoutParams = RecyclerView.LayoutParams(width, RecyclerView.LayoutParams.MATCH_PARENT)

		return BorderViewHolder(iv)
	}

	class BorderViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

	// Icon of each border style, created on first use
	private val styleMap = mapOf(
		0 to lazy {
			ButtonStateDrawable(ZigZagIcon(), ZigZagIcon(), ZigZagIcon(), 0.65f, 0.5525f, 0.65f)
		},
		1 to lazy {
			ButtonStateDrawable(BorderStyle1Icon(), BorderStyle1Icon(), BorderStyle1Icon(), 0.65f, 0.5525f, 0.65f)
		},
		2 to lazy {
			ButtonStateDrawable(BorderStyle2Icon(), BorderStyle2Icon(), BorderStyle2Icon(), 0.65f, 0.5525f, 0.65f)
		},
		3 to lazy {
			ButtonStateDrawable(BorderStyle3Icon(), BorderStyle3Icon(), BorderStyle3Icon(), 0.65f, 0.5525f, 0.65f)
		}
	)
}
