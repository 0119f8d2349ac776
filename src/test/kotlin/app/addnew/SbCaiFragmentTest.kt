/*
 * Runs the style page and the items layer in a real activity whose Host wires the page's callbacks
 * to the layer. A tapped grid cell reaches onPanelValueChanged, which places the shape. The remove
 * dialog's Yes reaches onRemoveConfirmed, which deletes the selected item. Native graphics mode
 * draws real pixels, so painted() can count what the layer renders before and after removal.
 */
package app.addnew

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.Rect
import android.widget.GridView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.chooser.RemoveConfirmDialogFragment
import app.mirror.ui.FragmentSelectionListener
import com.fenleza.mirror.R
import items.ShapeItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import sbitems.SbItemsContainerView
import tool.ToolFactory

/**
 * The style page shows the styles it is given and hands the tapped one on; that style placed on
 * the items layer draws its shape there; a placed item goes only after the remove dialog's Yes.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SbCaiFragmentTest {
	/**
	 * Stands in for the editor. It implements the three listener interfaces that the page and the
	 * dialog call back into, and records what they hand it.
	 */
	class Host : FragmentActivity(), SbCaiFragment.Listener, FragmentSelectionListener,
		RemoveConfirmDialogFragment.RemoveListener {
		lateinit var layer: SbItemsContainerView
		var closed: Fragment? = null
		var removals = 0
		override fun onPanelValueChanged(sbCaiStyle: Int, itemStyle: Int) {
			// Only style page 3 places shapes here, and the tapped cell's value becomes the shape
			// style. With styles 0 to 6, a cell's position and its style coincide, so position 3
			// yields styleId 3.
			if (sbCaiStyle == 3) layer.addShape(itemStyle)
		}
		override fun onPageSelected(position: Int, fragment: Fragment) { closed = fragment }
		override fun onRemoveConfirmed() {
			removals++
			layer.removeSelectedItem()
		}
	}

	/**
	 * Counts the non-transparent pixels in a 400 by 400 render of the layer; 0 means the layer
	 * draws nothing.
	 */
	private fun painted(layer: SbItemsContainerView): Int {
		val bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)
		layer.draw(Canvas(bitmap))
		return IntArray(400 * 400).also { bitmap.getPixels(it, 0, 400, 0, 0, 400, 400) }.count { it != 0 }
	}

	@Test
	fun aTappedStyleIsPlacedOnTheLayerAndRemovedAfterYes() {
		val host = Robolectric.buildActivity(Host::class.java).setup().get()
		// The layer is laid out at 400 by 400 and given a BoundsView rect of the same size before
		// any shape is placed. The shape therefore has an area to fit into, and (200, 200) is the
		// middle of that area.
		host.layer = SbItemsContainerView(host).apply {
			layout(0, 0, 400, 400)
			sbItemsContainer.putRect("BoundsView", Rect(0, 0, 400, 400))
		}
		val fragment = SbCaiFragment.newInstance(3, "Geometric Shape", intArrayOf(0, 1, 2, 3, 4, 5, 6))
		host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
		val view = fragment.requireView()
		assertEquals("Geometric Shape", view.requireViewById<TextView>(R.id.title_bar).text.toString())
		val grid = view.requireViewById<GridView>(R.id.grid)
		assertEquals(7, grid.adapter.count)

		// The page passes the tap on at once, with no idling, so the selected shape already exists
		// on the next line.
		grid.performItemClick(grid, 3, 0)
		val circle = host.layer.sbItemsContainer.selectedShape()!!
		assertEquals(3, circle.styleId)
		assertTrue(painted(host.layer) > 1000)
		assertTrue(circle.hitTest(PointF(200f, 200f), 0f))
		// With zero tolerance, a point 1.1 times the bounds' right value to the right of the
		// centre must miss.
		assertTrue(!circle.hitTest(PointF(200f + circle.getBounds().right * 1.1f, 200f), 0f))

		// Each show needs an idle before the dialog exists to be clicked. Cancel dismisses the
		// dialog and leaves the one item, so a second dialog is shown for the Yes case.
		RemoveConfirmDialogFragment().show(host.supportFragmentManager, "remove")
		ShadowLooper.idleMainLooper()
		(ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
		ShadowLooper.idleMainLooper()
		assertEquals(1, host.layer.layerManager.items.size)
		RemoveConfirmDialogFragment().show(host.supportFragmentManager, "remove")
		ShadowLooper.idleMainLooper()
		(ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
		ShadowLooper.idleMainLooper()
		assertEquals(1, host.removals)
		assertTrue(host.layer.layerManager.items.isEmpty())
		// Zero painted pixels shows that removal clears the drawing as well as the item list.
		assertEquals(0, painted(host.layer))

		// Close hands the page itself to onPageSelected; the host only records it.
		view.requireViewById<TextView>(R.id.btn_close).performClick()
		assertSame(fragment, host.closed)
	}

	@Test
	fun everyStyleThePagesListHasAnIconAndEveryShapeStyleABody() {
		val layer = SbItemsContainerView(Robolectric.buildActivity(Host::class.java).setup().get())
		layer.layout(0, 0, 400, 400)
		// The shape style codes are 0 to 43 except 17, then 48. Codes 100 to 107 only need icons.
		val shapeStyles = (0..43).filter { it != 17 } + 48
		// Each code's ToolFactory icon is drawn into a 64 by 64 bitmap and must leave at least one
		// non-transparent pixel.
		for (code in shapeStyles + (100..107)) {
			val icon = ToolFactory.create(code)
			val bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888)
			icon.setBounds(0, 0, 64, 64)
			icon.draw(Canvas(bitmap))
			val pixels = IntArray(64 * 64).also { bitmap.getPixels(it, 0, 64, 0, 0, 64, 64) }
			assertTrue("icon $code paints nothing", pixels.any { it != 0 })
		}
		for (code in shapeStyles) {
			// A body built at the unit centre (0.5, 0.5) must exist and have a non-empty path. The
			// ShapeItem built from it must be hit at (200, 200) with tolerance 2500.
			val body = layer.createShapeBody(code, PointF(0.5f, 0.5f))!!
			assertTrue("shape $code has no outline", !body.path().isEmpty)
			val item = ShapeItem(layer.layerManager.itemMetrics["BoundsView"]!!.size(), 400f, 500f, code, body, PointF(0.5f, 0.5f))
			assertTrue("shape $code isn't hit at its center box", item.hitTest(PointF(200f, 200f), 2500f))
		}
	}
}
