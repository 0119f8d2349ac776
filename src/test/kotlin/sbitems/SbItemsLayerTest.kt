/*
 * Exercises SbItemsContainerView directly on an 800x800 layout whose bounds rectangle is
 * registered under the tag "BoundsView". A listener logs each callback as a string, so tests can
 * assert the order of selection, edit start, removal and ungrouping. Drawing is checked by
 * counting non-empty pixels of the view drawn into a bitmap. Touches go either straight to the
 * selected item, as the editor's controller would send them, or to handleItemTouch for region
 * selection. Positions are given as fractions of the view and read back in pixels: 0.25 becomes
 * 200.
 */
package sbitems

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import app.drawing.shape.GroupItem
import app.drawing.shape.IconShape
import items.SbItem
import items.TextItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/**
 * The items layer: placed text and stickers draw on it; a tap selects an item and starts its bar;
 * its handles move, scale and rotate it; dragged off the picture it goes; items in a drawn region
 * group and ungroup where they were.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SbItemsLayerTest {
	private lateinit var view: SbItemsContainerView
	private val events = ArrayList<String>()
	/**
	 * The same tolerance goes to every hit test and to handleItemTouch.
	 */
	private val slop = 400f

	@Before
	fun setUp() {
		view = SbItemsContainerView(RuntimeEnvironment.getApplication())
		view.layout(0, 0, 800, 800)
		// Items read their bounds through this tag, as the overlay's getBoundsTag shows later.
		view.sbItemsContainer.putRect("BoundsView", Rect(0, 0, 800, 800))
		view.sbItemsContainer.eventListener = object : SbItemsController.Listener {
			override fun onItemSelected(item: SbItem) { events.add("selected ${item.type()}") }
			override fun onSelectedItemRemoved() { events.add("removed") }
			override fun onSelectedGroupUngrouped() { events.add("ungrouped") }
			override fun onItemEditStart(type: Int) { events.add("edit $type") }
		}
	}

	private fun paintedPixels(): Int {
		val bitmap = Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888)
		view.draw(Canvas(bitmap))
		val pixels = IntArray(800 * 800).also { bitmap.getPixels(it, 0, 800, 0, 0, 800, 800) }
		// Any non-zero ARGB value counts, whatever its colour or alpha.
		return pixels.count { it != 0 }
	}

	private fun touch(action: Int, x: Float, y: Float): MotionEvent =
		MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0)

	/** What the editor's controller does with a touch on the selected item. */
	private fun drag(from: PointF, to: PointF) {
		// The drag needs the hit test at from to select the item first; it then sends a single
		// MOVE and an UP straight to the target, with no points in between.
		assertTrue(view.hitTestItem(from, slop))
		val item = view.layerManager.getSelectedItem()!!
		item.startDrag(from)
		item.onTouchEvent(touch(MotionEvent.ACTION_MOVE, to.x, to.y), view)
		item.onTouchEvent(touch(MotionEvent.ACTION_UP, to.x, to.y), view)
	}

	@Test
	fun placedTextAndStickerDrawAndATapStartsTheirBars() {
		assertEquals(0, paintedPixels())
		// At (0.25, 0.25) of 800x800, the text's centre is (200, 200), where it is tapped later.
		view.addTextItem("Hello", 1, null, PointF(0.25f, 0.25f))
		val text = view.sbItemsContainer.getCurrentItem()!!
		assertEquals("Hello", text.text)
		view.addSticker(2, 3, PointF(0.75f, 0.75f))
		view.clearSelection()
		assertTrue(paintedPixels() > 200)

		assertTrue(view.sbItemsContainer.hitTest(PointF(600f, 600f), slop))
		view.onItemsTapped()
		assertTrue(view.layerManager.getSelectedItem() is IconShape)
		assertTrue(view.sbItemsContainer.hitTest(PointF(200f, 200f), slop))
		view.onItemsTapped()
		// Each add reports the new item as selected, with text as type 1 and sticker as type 2.
		// Each tap reports a selection and then an edit start for the item under the finger.
		assertEquals(listOf("selected 1", "selected 2", "selected 2", "edit 2", "selected 1", "edit 1"), events)

		// Changes the text and alignment of the text item tapped last.
		view.updateTextItem("Hi\nthere", 2, null)
		assertEquals("Hi\nthere", text.text)
		assertEquals(2, text.alignment)
		// A tap on empty space misses and leaves nothing selected.
		assertFalse(view.sbItemsContainer.hitTest(PointF(400f, 50f), slop))
		assertNull(view.layerManager.getSelectedItem())
	}

	@Test
	fun handlesMoveScaleAndRotateAndADragOffThePictureRemoves() {
		view.addTextItem("Move me", 1, null, PointF(0.5f, 0.5f))
		val item = view.sbItemsContainer.getCurrentItem()!!
		// The centre moves by the drag's offset: (400, 400) plus (50, 20) gives (450, 420).
		drag(PointF(400f, 400f), PointF(450f, 420f))
		assertEquals(450f, item.center.x, 0.01f)
		assertEquals(420f, item.center.y, 0.01f)
		assertEquals(1, item.touchState)

		// the bottom-right handle scales from the center
		val box = item.getBounds()
		// The bounds are relative to the centre, so the bottom-right handle sits at the centre
		// plus (right, bottom).
		val corner = PointF(item.center.x + box.right, item.center.y + box.bottom)
		// Dragging that handle to twice its offset from the centre doubles the scale.
		drag(corner, PointF(item.center.x + box.right * 2, item.center.y + box.bottom * 2))
		assertEquals(2f, item.userScale, 0.01f)

		// the top-right handle turns it about the center
		val wide = item.getBounds()
		val top = PointF(item.center.x + wide.right, item.center.y + wide.top)
		// Rotating the top-right corner's offset (right, top) by 90 degrees on screen gives (-top,
		// right), where the handle is dropped.
		val turned = PointF(item.center.x - wide.top, item.center.y + wide.right)
		drag(top, turned)
		assertTrue(item.rotation in 89..90)
		// a point that was left of the text is now above it
		assertTrue(item.hitTest(PointF(item.center.x, item.center.y + wide.right * 0.9f), 0f))
		assertFalse(item.hitTest(PointF(item.center.x + wide.right * 0.9f, item.center.y), 0f))

		// Dropping the centre at x = 900, outside the 800-wide bounds, removes the item and
		// reports "removed".
		drag(PointF(item.center.x, item.center.y), PointF(900f, 400f))
		assertTrue(view.layerManager.items.isEmpty())
		assertEquals("removed", events.last())
	}

	@Test
	fun copyDeleteGroupAndUngroup() {
		view.addTextItem("One", 1, null, PointF(0.25f, 0.5f))
		view.addSticker(0, 1, PointF(0.75f, 0.5f))
		// The sticker, added last, is still selected; its copy goes to the end of the list, placed
		// to the right of x = 600.
		view.copySelectedItem()
		val items = view.layerManager.items
		assertEquals(3, items.size)
		val copy = items[2] as IconShape
		assertEquals(0, copy.iconType)
		assertTrue(copy.center.x > 600f)
		// The copy has become the selected item, so it is the one removed.
		view.removeSelectedItem()
		assertEquals(2, items.size)

		// a region around one item makes no group
		view.handleItemTouch(touch(MotionEvent.ACTION_DOWN, 100f, 300f), slop)
		view.handleItemTouch(touch(MotionEvent.ACTION_UP, 300f, 500f), slop)
		view.groupSelectedItems()
		assertEquals(2, items.size)

		val text = items[0] as TextItem
		val sticker = items[1] as IconShape
		view.handleItemTouch(touch(MotionEvent.ACTION_DOWN, 100f, 300f), slop)
		// The region up to (700, 500) holds both centres, so the two items become one group, which
		// is selected and starts an edit of type 5.
		view.handleItemTouch(touch(MotionEvent.ACTION_UP, 700f, 500f), slop)
		view.groupSelectedItems()
		val group = items.single() as GroupItem
		assertSame(group, view.layerManager.getSelectedItem())
		assertEquals("edit 5", events.last())
		assertTrue(paintedPixels() > 200)

		// the group moves as one, and its items come back where it showed them
		drag(PointF(400f, 400f), PointF(400f, 300f))
		view.ungroupSelectedItem()
		// Ungrouping puts back the same two objects, in their old order.
		assertEquals(listOf(text, sticker), items)
		assertEquals(200f, text.center.x, 0.5f)
		assertEquals(300f, text.center.y, 0.5f)
		assertEquals(600f, sticker.center.x, 0.5f)
		assertEquals(300f, sticker.center.y, 0.5f)
		assertEquals(1f, text.userScale, 0.001f)
		assertEquals("ungrouped", events.last())
	}

	@Test
	fun decorationsAndOverlaysArePlacedAndDrawn() {
		view.addDecoration(2)
		// Decoration 2 is placed as the selected decoration, whose type is 4.
		assertEquals(4, view.sbItemsContainer.selectedDeco()!!.type())
		val overlay = androidx.lifecycle.f0_2.b(101)
		overlay.styleIndex = 0
		// An item built outside the view is added through the general addItem and is selected like
		// any other.
		view.addItem(overlay)
		assertSame(overlay, view.layerManager.getSelectedItem())
		assertEquals("BoundsView", overlay.getBoundsTag())
		view.clearSelection()
		assertTrue(paintedPixels() > 1000)
		assertTrue(view.sbItemsContainer.hitTest(PointF(400f, 400f), slop))
		view.onItemsTapped()
		// The tap at the centre starts an edit of type 4, that of the decoration.
		assertEquals("edit 4", events.last())
	}
}
