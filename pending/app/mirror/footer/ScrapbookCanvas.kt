/*
 * Gives typed access to the selected item of an item layer, so that editors for text, group,
 * styled, placeholder, polyline and arrow items can each ask for their own kind. Most getters read
 * getSelectedItem() and cast it to one kind only when its type code matches, and return null
 * otherwise. The group and arrow getters use a safe cast instead. setItem swaps the selected
 * styled item for a new one at the same index in items, so selectedIndex still points at the
 * replacement. A bitmap is loaded from ImageUtils when the object is built, and it must be
 * non-null at that point.
 */
package app.mirror.footer

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Rect
import app.drawing.shape.ArrowItem
import app.drawing.shape.GroupItem
import app.drawing.shape.OptionItem
import app.drawing.shape.PlaceholderItem
import app.drawing.shape.PolylineShape
import app.drawing.shape.StyledItem
import app.drawing.shape.TransformableItem
import app.imaging.ImageUtils

class ScrapbookCanvas(
    resources: Resources, density: Float
) : ItemLayerManager(resources, density), OptionItem.ItemHolder,
    ArrowItem.ItemHolder, PolylineShape.ShapeHolder, GroupItem.ItemHolder, StyledItem.ItemOwner {

    var bitmap: Bitmap? = ImageUtils.getBitmap()

    init {
        val bitmapBounds = Rect()
        bitmapBounds.set(0, 0, bitmap!!.width, bitmap!!.height)
    }

    /**
     * True as soon as a second TransformableItem is found, which ends the scan early; with zero or
     * one such item it is false. For example, items [Transformable, other, Transformable] return
     * true at the third element.
     */
    val hasMultipleItemsOfKind: Boolean
        get() {
            var s = 0
            for (item in items)
                if (item is TransformableItem) {
                    s++
                    if (s > 1) return true
                }
            return false
        }

    override fun getTextItem(): OptionItem? {
        return getSelectedItem()?.let {
            // The cast follows the type code rather than the class, so an item reporting code 1
            // must really be an OptionItem or the cast throws.
            if (it.getType() == 1) {
                it as OptionItem
            } else null
        }
    }

    override val groupItem: GroupItem?
        get() = getSelectedItem() as? GroupItem

    override val styledItem: StyledItem?
        get() = getSelectedItem()?.let {
            if (it.getType() == 7) {
                it as StyledItem
            } else null
        }

    val shapeItem: PlaceholderItem?
        get() = getSelectedItem()?.let {
            if (it.getType() == 0)
                it as PlaceholderItem
            else null
        }

    override val polylineShape: PolylineShape?
        get() = getSelectedItem()?.let {
            if (it.getType() == 6) {
                it as PolylineShape
            } else null
        }

    override val arrowItem: ArrowItem?
        get() = getSelectedItem() as? ArrowItem

    /**
     * Precondition: the selected item is a StyledItem (type 7), and its bounds tag has an entry in
     * itemMetrics; otherwise the !! calls throw. Removing and then inserting at selectedIndex
     * keeps the list length and the selection position unchanged.
     */
    override fun setItem(newItem: StyledItem) {
        val old = styledItem!!
        val bounds = itemMetrics[old.getBoundsTag()]!!

        newItem.applyContainerSize(bounds.getSize())
        newItem.borderRadius = old.borderRadius
        newItem.opacity = old.borderRadius + 55
        newItem.color = old.color
        newItem.boundsTag = old.getBoundsTag()

        items.removeAt(selectedIndex)
        items.add(selectedIndex, newItem)
    }

    /**
     * Walks items from last to first, so the last text item (type 1) in the list wins. Null
     * entries are passed over by the safe call, and null is returned when nothing matches.
     */
    fun findLastTextItem(): OptionItem? {
        for (i in items.indices.reversed()) {
            val item = items[i]
            if (item?.getType() == 1) {
                return item as OptionItem
            }
        }
        return null
    }
}
