/*
 * Puts the add page in a bare activity, lays its grid out and reads cells straight from the
 * adapter. Host collects each tapped category and the page it was told to close.
 */
package app.addnew

import android.widget.GridView
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.icons3.ButtonStateDrawable
import app.icons3.StateIcon
import app.mirror.ui.FragmentSelectionListener
import com.fenleza.mirror.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The add page lists the categories it is given, draws the locked ones locked, hands the tapped
 * category to its host and closes by its close button.
 */
@RunWith(RobolectricTestRunner::class)
class SbItemCategoryFragmentTest {
	class Host : FragmentActivity(), SbItemCategoryFragment.Listener, FragmentSelectionListener {
		val picked = ArrayList<Int>()
		var closed: Fragment? = null
		override fun onMainMenuSelected(category: Int) { picked.add(category) }
		override fun onPageSelected(position: Int, fragment: Fragment) { closed = fragment }
	}

	/**
	 * measure(0, 0) passes unspecified specs. The fixed 900 by 2000 layout then gives the grid a
	 * size before the main looper runs any posted work.
	 */
	private fun open(fragment: SbItemCategoryFragment): Pair<Host, GridView> {
		val host = Robolectric.buildActivity(Host::class.java).setup().get()
		host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
		val grid = fragment.requireView().requireViewById<GridView>(R.id.grid)
		grid.measure(0, 0)
		grid.layout(0, 0, 900, 2000)
		ShadowLooper.idleMainLooper()
		return host to grid
	}

	/**
	 * Builds a fresh cell with no recycled view and returns the current drawable of its
	 * ButtonStateDrawable; for a locked cell this is a StateIcon.
	 */
	private fun cellIcon(grid: GridView, position: Int) =
		(grid.adapter.getView(position, null, grid).requireViewById<ImageView>(R.id.img).drawable as ButtonStateDrawable).current

	@Test
	fun listsTheGivenCategoriesAndHandsOnTheTappedOne() {
		val fragment = SbItemCategoryFragment.newInstance(intArrayOf(1, 2, 3, 5, 6, 9))
		val (host, grid) = open(fragment)
		val labels = (0 until grid.adapter.count).map {
			grid.adapter.getView(it, null, grid).requireViewById<TextView>(R.id.label).text.toString()
		}
		// Labels follow the given codes in order: 1 Text, 2 Sticker, 3 Geometric Shape, 5
		// Decoration, 6 Dialog Box, 9 Group.
		assertEquals(listOf("Text", "Sticker", "Geometric Shape", "Decoration", "Dialog Box", "Group"), labels)
		assertEquals(3, grid.numColumns)

		grid.performItemClick(grid, 1, 0)
		grid.performItemClick(grid, 4, 0)
		// Taps at positions 1 and 4 hand on the codes found there, 2 and 6, not the positions
		// themselves.
		assertEquals(listOf(2, 6), host.picked)

		fragment.requireView().requireViewById<TextView>(R.id.btn_close).performClick()
		assertSame(fragment, host.closed)
	}

	@Test
	fun lockedCategoriesAreDrawnLocked() {
		val fragment = SbItemCategoryFragment.newInstance(intArrayOf(1, 2, 7))
		// Added after newInstance but before the commit, so the page sees it when it builds its
		// cells. Codes 2 and 7 sit at positions 1 and 2; code 1 at position 0 stays unlocked.
		fragment.requireArguments().putIntArray("lockedCategories", intArrayOf(2, 7))
		val (_, grid) = open(fragment)
		assertTrue(cellIcon(grid, 0) !is StateIcon)
		assertTrue(cellIcon(grid, 1) is StateIcon)
		assertTrue(cellIcon(grid, 2) is StateIcon)
	}
}
