/*
 * Keeps the layer's items as an ordered list with one selected index, both held by
 * ItemLayerManager together with itemMetrics, the per-tag size and scale of each container an item
 * sits in. Adding, copying and grouping append the new item and select it. Removing and ungrouping
 * leave selectedIndex at -1, so every getter that reads the selection then returns null. The bars
 * reach the selection only through the interface getters, each a safe cast that also gives null
 * when the selected item is of another kind. Items stay tied to their container through
 * mBoundsTag, which add and the group methods set and setItem carries over.
 */
package sbitems

import android.content.res.Resources
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import app.drawing.shape.GroupItem
import app.drawing.shape.IconShape
import app.drawing.shape.Shape
import app.drawing.shape.TextShape
import app.drawing.shape.PolylineShape
import app.drawing.shape.StyledItem

import app.drawing.shape.TransformableItem
import app.mirror.footer.ItemLayerManager
import items.DecoItem
import items.SbItem
import items.ShapeItem
import items.TextItem

/**
 * The items placed on the picture, the selected one, and what the editor hears of them: the
 * layer's model behind SbItemsContainerView.
 */
class SbItemsController(res: Resources, density: Float) : ItemLayerManager(res, density), app.drawing.shape.ShapeItem.ItemHolder,
	TextShape.Provider, PolylineShape.ShapeHolder, StyledItem.ItemOwner, Shape.Holder {

	interface Listener {
		fun onItemSelected(item: SbItem)
		fun onSelectedItemRemoved()
		fun onSelectedGroupUngrouped()
		fun onItemEditStart(type: Int)
	}

	/** The group bar's adjust (OK, cancel) action ids. */
	object AdjustItems {
		var ids: ArrayList<Int>? = null
	}

	var eventListener: Listener? = null

	/** The editor's handler of the items' actions (adjust region, group, add placeholder). */
	var actionListener: Any? = null

	fun putRect(tag: String, rect: Rect) = setItemBounds(tag, rect)

	fun selectedShape(): ShapeItem? = getSelectedItem() as? ShapeItem

	fun selectedDeco(): DecoItem? = getSelectedItem() as? DecoItem

	override fun getCurrentItem(): TextItem? = getSelectedItem() as? TextItem

	override val shape: DecoItem? get() = selectedDeco()

	/** The shape bar's style and colour panels: the selected shape's style. */
	override fun currentShape(): Shape? = selectedShape()?.style

	/** The text bar's shadow and underline panels: the selected text item. */
	override fun get(): TextItem? = getCurrentItem()

	/** Tells the layer's listener that the items changed (e.g. the text bar added a copy). */
	fun notifyChanged() {
		listener?.onChanged()
	}

	/** The selected line (the line bar's). */
	override val polylineShape: PolylineShape? get() = getSelectedItem() as? PolylineShape

	/** The selected overlay (the overlay bar's). */
	override val styledItem: StyledItem? get() = getSelectedItem() as? StyledItem

	/**
	 * The overlay bar's style pick: [item] takes the selected overlay's place, bounds and colour;
	 * its alpha follows the transparency level (0..200 gives 55..255).
	 */
	override fun setItem(item: StyledItem) {
		// Both !! throw when no overlay is selected or its tag has no metrics, so the bar may only
		// call this while an overlay is selected.
		val old = styledItem!!
		val metrics = itemMetrics[old.getBoundsTag()]!!
		item.applyContainerSize(metrics.size())
		item.borderRadius = old.borderRadius
		item.opacity = old.borderRadius + 55
		item.color = old.color
		item.mBoundsTag = old.getBoundsTag()
		// The new item replaces the old one at the same index, so it keeps the old item's place in
		// the list and stays selected.
		items[selectedIndex] = item
	}

	/** The text item added last, whose style a new text starts from. */
	fun lastTextStyle(): TextItem? = items.lastOrNull { it is TextItem } as? TextItem

	/** No photo item is placed yet. */
	fun canAddPhoto(): Boolean = items.none { it.getType() == 0 }

	fun add(item: SbItem, tag: String) {
		// The tag is set first, so later lookups through getBoundsTag find the same container.
		item.mBoundsTag = tag
		val metrics = itemMetrics[tag]
		// A tag with no metrics leaves the item at its own size instead of failing.
		if (metrics != null) {
			item.resize(metrics.scale, metrics.size())
		}
		items.add(item)
		// The new item is last in the list and becomes the selection.
		selectedIndex = items.size - 1
	}

	fun removeSelected(): SbItem? {
		// With nothing selected this returns null and leaves the list untouched.
		val item = getSelectedItem() ?: return null
		items.removeAt(selectedIndex)
		selectedIndex = -1
		return item
	}

	/**
	 * A copy of the selected text, sticker or shape, a little below and right of it, selected.
	 */
	fun copySelected(): SbItem? {
		// Only transformable items are copied; any other selection, or one matching none of the
		// branches below, gives null and adds nothing.
		val item = getSelectedItem() as? TransformableItem ?: return null
		val copy: TransformableItem = when (item) {
			is TextItem -> item.copy()
			is IconShape -> IconShape(item.iconType, item.iconId, item.containerSize, item.baseScale, item.referenceSize, item.normalizedCenter).also {
				// The constructor takes neither rotation nor user scale, so both are set on the
				// copy afterwards.
				it.rotation = item.rotation
				it.setScale2(item.userScale)
			}
			is ShapeItem -> ShapeItem(item.containerSize, item.baseScale, item.referenceSize, item.styleId, item.body, item.normalizedCenter).also {
				// The brush, pen, style index and body alpha are copied one by one onto the new
				// shape's own style.
				it.style.brush.set(item.style.brush)
				it.style.pen.set(item.style.pen)
				it.style.styleIndex = item.style.styleIndex
				it.bodyAlpha = item.bodyAlpha
				it.rotation = item.rotation
				it.setScale2(item.userScale)
			}
			else -> return null
		}
		// The copy is offset by twice the handle radius on both axes, e.g. a radius of 12 moves it
		// 24 right and 24 down, so it does not cover the original.
		copy.move(item.handleRadius * 2f, item.handleRadius * 2f)
		// add resizes the copy for the original's container and selects it.
		add(copy, item.getBoundsTag())
		return copy
	}

	/**
	 * The item's box in its container, rotation included.
	 */
	fun boundsOf(item: TransformableItem): RectF {
		// Unknown kinds fall back to an empty box, which ends up as a point at the item's centre.
		val local = when (item) {
			is TextItem -> item.getBounds()
			is IconShape -> item.iconBounds
			is ShapeItem -> item.getBounds()
			is DecoItem -> item.getBounds()
			is GroupItem -> item.getBounds()
			else -> RectF()
		}
		val rect = RectF()
		val matrix = Matrix()
		// mapRect gives the axis-aligned box of the rotated rectangle, turned about the local
		// origin, which the offset then moves to the item's centre. For example, a 100 by 40 box
		// at 90 degrees becomes 40 by 100.
		matrix.setRotate(item.rotation.toFloat())
		matrix.mapRect(rect, local)
		rect.offset(item.center.x, item.center.y)
		return rect
	}

	/**
	 * Groups the items whose centres lie in the region (container coordinates, as their own
	 * bounds tag places them); fewer than two make no group. The group is selected.
	 */
	fun groupItemsIn(region: RectF): GroupItem? {
		// Existing groups are left out, so groups never nest. A member is picked by its centre
		// alone, so an item that sticks out of the region still joins.
		val members = items.filterIsInstance<TransformableItem>()
			.filter { it !is GroupItem && region.contains(it.center.x, it.center.y) }
		if (members.size < 2) {
			return null
		}
		val tag = members[0].getBoundsTag()
		// The union starts from the first member's box; adding that box again in the loop changes
		// nothing.
		val bounds = RectF(boundsOf(members[0]))
		members.forEach { bounds.union(boundsOf(it)) }
		val first = members[0]
		// The members leave the list before the group is appended, so the group is last and
		// selected.
		items.removeAll(members.toSet())
		// Container size and scales come from the first member, and so does the tag, so members
		// from other containers end up under the first one's tag.
		val group = GroupItem(first.containerSize, first.baseScale, first.referenceSize, ArrayList(members), bounds)
		add(group, tag)
		return group
	}

	/**
	 * Puts the selected group's children back on the layer where the group shows them.
	 */
	fun ungroupSelected(): Boolean {
		val group = getSelectedItem() as? GroupItem ?: return false
		// Child centres and scales are relative to the group, so each centre is multiplied by the
		// group's total scale, rotated by its rotation and moved by its centre. For example, a
		// child at (10, 0) in a group of scale 2, rotation 90 and centre (100, 100) lands at (100,
		// 120) and gets twice its own scale.
		val scale = group.displayScale * group.userScale
		val matrix = Matrix()
		matrix.setRotate(group.rotation.toFloat())
		// The group is removed while selectedIndex still points at it, before any child is
		// appended.
		items.removeAt(selectedIndex)
		for (child in group.children) {
			val pt = floatArrayOf(child.center.x * scale, child.center.y * scale)
			matrix.mapPoints(pt)
			child.setPosition(pt[0] + group.center.x, pt[1] + group.center.y)
			child.setScale2(child.userScale * scale)
			child.rotation += group.rotation
			child.onRotationChanged()
			child.mBoundsTag = group.getBoundsTag()
			// Children go to the end of the list, in the group's order.
			items.add(child)
		}
		selectedIndex = -1
		return true
	}

	fun hitTestSelected(point: PointF, tolerance: Float): Int {
		// With nothing selected this returns 0 and changes no state.
		val item = getSelectedItem() ?: return 0
		// The !! throws when the selected item's container has no metrics. The touch point is made
		// relative to the container's top left corner, e.g. (150, 300) in a container at (50, 100)
		// is tested as (100, 200).
		val bounds = itemMetrics[item.getBoundsTag()]!!.bounds()
		val state = item.getTouchedHandle(PointF(point.x - bounds.left, point.y - bounds.top), tolerance)
		// The handle found is kept on the item as its touch state as well as being returned.
		item.touchState = state
		return state
	}
}
