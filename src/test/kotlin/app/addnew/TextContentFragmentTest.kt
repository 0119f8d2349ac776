/*
 * Hosts the text page fragment in a bare activity under Robolectric and checks what reaches that
 * activity through the interfaces it implements. Host records onApply's arguments, counts onCancel
 * calls and collects the positions passed to onPageSelected. Each test drives the fragment's views
 * and then asserts on those records.
 */
package app.addnew

import android.graphics.Typeface
import android.os.Bundle
import android.os.Looper
import android.view.Gravity
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.mirror.ui.FragmentSelectionListener
import app.model.FontManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TextContentFragmentTest {
	/**
	 * Host keeps calls as data instead of acting on them, so a test can read afterwards what the
	 * fragment asked for.
	 */
	class Host : FragmentActivity(), TextContentFragment.Listener, TextContentFragment.FontProvider, FragmentSelectionListener {
		override lateinit var fontManager: FontManager
		val applied = ArrayList<Any>()
		var cancels = 0
		val closes = ArrayList<Int>()

		override fun onCreate(savedInstanceState: Bundle?) {
			setTheme(android.R.style.Theme_Material_Light_NoActionBar)
			// fontManager is set before super.onCreate. Any fragment work that the superclass call
			// starts then finds the lateinit already initialised; reading it unset would throw.
			fontManager = FontManager.InstanceHolder.getInstance(this)
			super.onCreate(savedInstanceState)
			// The container id 1 is the id the tests pass to add(1, ...).
			setContentView(FrameLayout(this).apply { id = 1 })
		}

		override fun onApply(content: String, alignment: Int, typeface: Typeface, typefaceIndex: Int) {
			// Flattening the four arguments lets one listOf comparison check their order and
			// values at once.
			applied.addAll(listOf(content, alignment, typeface, typefaceIndex))
		}

		override fun onCancel() {
			cancels++
		}

		override fun onPageSelected(position: Int, fragment: Fragment) {
			closes.add(position)
		}
	}

	@Test
	fun aTappedAlignmentAlignsTheTextAndApplyHandsItToTheHost() {
		val host = Robolectric.buildActivity(Host::class.java).setup().get()
		// The fourth argument, 111, is what onApply later receives as its last argument.
		val fragment = TextContentFragment.newInstance(1, -1, -1, 111, "Hello", false)
		host.supportFragmentManager.beginTransaction().add(1, fragment, "SubFragment").commitNow()
		// Runs work posted to the main looper before the binding's lists are read.
		shadowOf(Looper.getMainLooper()).idle()
		val binding = fragment.binding!!
		// no font chosen: the first built-in font, on the built-in tab
		assertTrue(binding.insideFontsTab.isSelected)
		assertEquals(1, binding.fontList.adapter.count)
		assertEquals(Gravity.CENTER_HORIZONTAL, binding.text.gravity and Gravity.HORIZONTAL_GRAVITY_MASK)

		// Measured so the alignment row has child views to click. Child 2 applies Gravity.RIGHT
		// and is handed to onApply as alignment 2.
		binding.alignmentList.measure(600, 100)
		binding.alignmentList.getChildAt(2).performClick()
		assertEquals(Gravity.RIGHT, binding.text.gravity and Gravity.HORIZONTAL_GRAVITY_MASK)
		assertTrue(binding.alignmentList.getChildAt(2).isSelected)

		// the fonts folder tab with no folder chosen shows the prompt, whose row asks the host for one
		binding.extFontsTab.performClick()
		assertEquals(android.view.View.VISIBLE, binding.noFontsView.visibility)
		binding.pickFonts.container.performClick()
		// The prompt row reaches the host as one onCancel call.
		assertEquals(1, host.cancels)

		binding.titleBar.btnApply.performClick()
		assertEquals(listOf("Hello", 2, host.fontManager.getInsideTypeface(0), 111), host.applied)
	}

	@Test
	fun backAsksTheHostOnceToCloseThePage() {
		val host = Robolectric.buildActivity(Host::class.java).setup().get()
		val fragment = TextContentFragment.newInstance(1, -1, -1, 111, "Hello", false)
		host.supportFragmentManager.beginTransaction().add(1, fragment, "SubFragment").commitNow()
		// Back is called directly, without a dispatcher; the host records a single onPageSelected
		// with position 200.
		fragment.onBackPressed()
		assertEquals(listOf(200), host.closes)
	}
}
