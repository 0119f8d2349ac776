/*
 * Keeps an ordered list of items, each item's screen bounds keyed by its bounds tag, and the
 * selected index. setItemBounds stores bounds and resizes every item with that tag. drawItems
 * paints each item shifted to its bounds origin. hitTest checks items from the last (topmost) to
 * the first, using item-local coordinates. An item's tag must have metrics set before drawing or
 * hit testing, or the !! lookups throw.
 */
package app.mirror.footer

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.PointF
import androidx.activity.z
import app.drawing.shape.BaseItem
import app.drawing.shape.TransformableItem
import app.mirror.ui.IntSize
import kotlin.math.sqrt

abstract class ItemLayerManager(res: Resources, val density: Float) {
	protected val margin: Float

	init {
		val scaledDensity = res.displayMetrics.scaledDensity
		val realWidth: Int
		val realHeight: Int
		run {
			val dm = res.displayMetrics
			realWidth = dm.widthPixels
			realHeight = dm.heightPixels
		}
		// 5% of the shorter screen side
		val minSize: Int = if (realWidth > realHeight) realHeight else realWidth
		// For a 1080x1920 screen, minSize is 1080 and 54f is passed to z.y.
		margin = z.y(minSize.toFloat() * 0.05f).toFloat()
	}

	val items = ArrayList<BaseItem>()
	var selectedIndex = -1

	class ItemMetrics {
		private val bounds = lazy { android.graphics.Rect() }
		private val size = lazy { IntSize(0, 0) }
		var scale = 0f

		fun bounds(): android.graphics.Rect {
			return bounds.value
		}

		fun size(): IntSize {
			return size.value
		}
	}

	/**
	 * Keys are bounds tags, and a null tag is a valid key.
	 */
	val itemMetrics = HashMap<String?, ItemMetrics>()

	protected val enabled = true

	object SharedItems {
		var sharedItems: ArrayList<Int>? = null
	}

	fun drawItems(canvas: Canvas, editMode: Boolean) {
		items.forEach {
			val bounds = itemMetrics[it.getBoundsTag()]!!.bounds()
			canvas.save()
			canvas.translate(bounds.left.toFloat(), bounds.top.toFloat())
			it.draw(canvas, editMode)
			canvas.restore()
		}
	}

	fun getSelectedItem(): BaseItem? {
		// Returns null for -1 or for any index that no longer fits the list.
		return if (selectedIndex in 0 until items.size) {
			items[selectedIndex]
		} else {
			null
		}
	}

	fun getSelectedLayer(): TransformableItem? {
		// Returns null when the selected item is not a TransformableItem.
		getSelectedItem().let {
			return if (it is TransformableItem) it else null
		}
	}

	fun hitTest(pointXY: PointF, tolerance: Float): Boolean {
		// A miss leaves the selection cleared.
		selectedIndex = -1
		val size = items.size
		if (size > 0) {
			// Topmost item first
			for (i in size - 1 downTo 0) {
				val it = items[i]
				val bounds = itemMetrics[it.getBoundsTag()]!!.bounds()
				// The touch point is moved into item-local coordinates by subtracting the bounds
				// origin.
				if (	it.hitTest(
						PointF(pointXY.x - bounds.left, pointXY.y - bounds.top),
						tolerance
					)
				) {
					selectedIndex = i
					return true
				}
			}
		}
		return false
	}

	fun setItemBounds(tag: String?, bounds: android.graphics.Rect) {
		// Existing metrics are updated in place, so anyone holding them sees the new bounds.
		val metrics = itemMetrics[tag] ?: ItemMetrics()
		metrics.bounds().set(bounds)
		with(metrics.size()) {
			width = bounds.width()
			height = bounds.height()
			// Scale is the geometric mean of the sides; a 200x50 bounds gives sqrt(10000) = 100.
			metrics.scale = sqrt((width * height).toDouble()).toFloat()
		}
		itemMetrics[tag] = metrics

		items.forEach {
			if (it.getBoundsTag() == tag) {
				it.resize(metrics.scale, metrics.size())
			}
		}
	}

	interface ItemListener {
		fun onChanged()
		fun onCleared()
		fun onItemAdded(newItem: BaseItem)
		fun onSelected(itemType: Int)
	}

	var listener: ItemListener? = null

	fun notifySelection() {
		// Needs a valid selectedIndex; with -1 the list access throws.
		listener?.onSelected(items[selectedIndex].getType())
	}
}
