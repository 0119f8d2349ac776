/*
 * Shows two tip pages in turn in one container of a themed host. The host only records which
 * fragment asked to close, so each page stays in place and can still be read after its close
 * button is tapped.
 */
package app.collage

import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.mirror.ui.FragmentSelectionListener
import app.shape.BorderedShape
import app.solraren.PointerPromptFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TipPagesTest {
	class Host : FragmentActivity(), FragmentSelectionListener {
		val closed = ArrayList<Fragment>()

		override fun onCreate(savedInstanceState: Bundle?) {
			setTheme(android.R.style.Theme_Material_Light_NoActionBar)
			super.onCreate(savedInstanceState)
			setContentView(FrameLayout(this).apply { id = 1 })
		}

		override fun onPageSelected(position: Int, fragment: Fragment) {
			closed.add(fragment)
		}
	}

	@Test
	fun aTipShowsItsTextAboveTheFooterAndItsCloseButtonHandsItBackToTheEditor() {
		val host = Robolectric.buildActivity(Host::class.java).setup().get()
		// The first value given to newArgs, 40, becomes mainContainer's bottom margin.
		val tip = GridsAreaPage().apply { arguments = PointerPromptFragment.Args.newArgs(40, 100f) }
		host.supportFragmentManager.beginTransaction().add(1, tip, "SubFragment").commitNow()
		val binding = tip.binding!!
		assertEquals("Tap here to choose which part of the photo the grids show.", binding.promptText.text.toString())
		assertEquals(40, (binding.mainContainer.layoutParams as FrameLayout.LayoutParams).bottomMargin)
		// The two sample images are BorderedShape drawables with styles 0 and 1.
		assertEquals(listOf(0, 1), listOf(binding.img0, binding.img2).map { (it.drawable as BorderedShape).style })
		binding.closeButton.performClick()
		assertEquals(listOf<Fragment>(tip), host.closed)

		// the scroll tip closes the same way
		val scroll = ScrollToMoreOptionsFragment().apply { arguments = Bundle().apply { putInt("bottomMargin", 40) } }
		// replace uses the same container and tag, so it swaps the tip out. The close list keeps
		// call order, with the tip first.
		host.supportFragmentManager.beginTransaction().replace(1, scroll, "SubFragment").commitNow()
		scroll.requireView().findViewById<android.view.View>(com.fenleza.mirror.R.id.btn_close)!!.performClick()
		assertEquals(listOf(tip, scroll), host.closed)
		assertTrue(scroll.requireView().findViewById<android.widget.TextView>(com.fenleza.mirror.R.id.prompt)!!.text.startsWith("Scroll"))
	}
}
