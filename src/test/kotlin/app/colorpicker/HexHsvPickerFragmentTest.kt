/*
 * Opens the colour picker page with a starting colour and drives its hex keypad, hue bar and
 * saturation-value map by clicks and touches. Host records each colour the page hands on and each
 * mode the page was in when its title was tapped. Touches only map to colours once the page is
 * laid out, which settle() does. A mode change needs another settle.
 */
package app.colorpicker

import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.fenleza.color.widget.HueSeekBarV0Kt
import com.fenleza.color.widget.SvColorMapKt
import com.fenleza.mirror.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HexHsvPickerFragmentTest {
	class Host : FragmentActivity(), HexHsvPickerFragment.Listener {
		val colors = ArrayList<Int>()
		val styleRequests = ArrayList<Int>()

		override fun onCreate(savedInstanceState: Bundle?) {
			setTheme(android.R.style.Theme_Material_Light_NoActionBar)
			super.onCreate(savedInstanceState)
			setContentView(FrameLayout(this).apply { id = 1 })
		}

		override fun onColorChanged(color: Int) {
			colors.add(color)
		}

		override fun onColorPicked(style: Int) {
			styleRequests.add(style)
		}
	}

	/**
	 * Replaced on each open() call; the helpers and assertions always read the latest host.
	 */
	private lateinit var host: Host

	// opened as the editors open it: the colour in, a colour-to-colour strip or not
	private fun open(color: Int, forColor2Color: Boolean): HexHsvPickerFragment {
		host = Robolectric.buildActivity(Host::class.java).setup().get()
		val fragment = HexHsvPickerFragment()
		fragment.requireArguments().putInt("inputColor", color)
		fragment.requireArguments().putBoolean("forColor2Color", forColor2Color)
		host.supportFragmentManager.beginTransaction().add(1, fragment, "SubFragment").commitNow()
		settle(fragment)
		return fragment
	}

	private fun settle(fragment: HexHsvPickerFragment) {
		val root = fragment.requireView()
		// An exact 320*3 by 470*3 measure and layout give the hue bar and map real sizes, so touch
		// coordinates map to colours. Idling then runs any posted updates.
		root.measure(View.MeasureSpec.makeMeasureSpec(320 * 3, View.MeasureSpec.EXACTLY),
			View.MeasureSpec.makeMeasureSpec(470 * 3, View.MeasureSpec.EXACTLY))
		root.layout(0, 0, root.measuredWidth, root.measuredHeight)
		shadowOf(Looper.getMainLooper()).idle()
	}

	private fun click(fragment: HexHsvPickerFragment, vararg ids: Int) =
		ids.forEach { fragment.requireView().findViewById<View>(it)!!.performClick() }

	/**
	 * A down and an up 10 ms later at the same point, dispatched straight to the view, make one
	 * tap.
	 */
	private fun touch(view: View, x: Float, y: Float) {
		val t = SystemClock.uptimeMillis()
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0))
	}

	private fun text(fragment: HexHsvPickerFragment, id: Int) =
		fragment.requireView().findViewById<TextView>(id)!!.text.toString()

	@Test
	fun aColourTypedOnTheHexKeypadGoesToTheHost() {
		val fragment = open(0xFF336699.toInt(), true)
		// the title asks the host for the style choice; the host answers with HEX
		click(fragment, R.id.drop_down_title)
		// The request carries the mode the page was in, HSV, not the mode wanted.
		assertEquals(listOf(HexHsvPickerFragment.MODE_HSV_PICKER), host.styleRequests)
		fragment.updateMode(HexHsvPickerFragment.MODE_HEX)
		settle(fragment)
		assertEquals("336699", text(fragment, R.id.hex_value))

		// Clear empties the text, then each key appends in order and shows upper-case: 1 A 2 B 3 C
		// gives 1A2B3C.
		click(fragment, R.id.btn_clear, R.id.btn_1, R.id.btn_a, R.id.btn_2, R.id.btn_b, R.id.btn_3, R.id.btn_c)
		assertEquals("1A2B3C", text(fragment, R.id.hex_value))
		click(fragment, R.id.btn_apply)
		// The colour is applied with full alpha, so 1A2B3C becomes 0xFF1A2B3C.
		assertEquals(listOf(0xFF1A2B3C.toInt()), host.colors)
	}

	@Test
	fun aDragOnTheHueBarAndTheSvMapPicksTheColourUnderIt() {
		val fragment = open(0xFF336699.toInt(), true)
		val hueBar = fragment.requireView().findViewById<HueSeekBarV0Kt>(R.id.hue_bar)!!
		val svMap = fragment.requireView().findViewById<SvColorMapKt>(R.id.sv_map)!!
		assertTrue(svMap.width > 0 && hueBar.height > 0)

		// The top of the hue bar is hue 0, and the map's top-right corner is full saturation and
		// value, so Apply yields opaque red.
		touch(hueBar, hueBar.width / 2f, 0f)                     // hue 0: red
		touch(svMap, svMap.width.toFloat(), 0f)                  // full saturation and value
		assertEquals("H (0)", text(fragment, R.id.hue_value))
		click(fragment, R.id.btn_apply)
		assertEquals(listOf(0xFFFF0000.toInt()), host.colors)
	}

	@Test
	fun theHexValueFollowsTheHsvMapAndDropsAlpha() {
		val fragment = open(0x803366CC.toInt(), false)
		// Alpha 0x80 is dropped from the text. For 3366CC, blue 204 is the largest channel and red
		// 51 the smallest, so the hue is 240 + 60 × (51 − 102) / 153 = 220.
		assertEquals("3366cc", text(fragment, R.id.hex_value))
		assertEquals("H (220)", text(fragment, R.id.hue_value))
		val svMap = fragment.requireView().findViewById<SvColorMapKt>(R.id.sv_map)!!
		touch(svMap, svMap.width / 2f, svMap.height / 2f)        // S 0.5, V 0.5 of hue 220
		// At S 0.5 and V 0.5, blue is 0.5 × 255 ≈ 128 (80) and red is V × (1 − S) ≈ 64 (40).
		// Green, two thirds of the way through the cyan-to-blue sector, is (0.5 − 0.25 × 2/3) ×
		// 255 ≈ 85 (55).
		assertEquals("405580", text(fragment, R.id.hex_value))
		touch(svMap, 0f, 0f)                                     // no saturation, full value
		assertEquals("ffffff", text(fragment, R.id.hex_value))
	}

	@Test
	fun aPartialHexValueIsReadAsItsNumberAndAnEmptyOneIsRefused() {
		val fragment = open(0xFF336699.toInt(), true)
		fragment.updateMode(HexHsvPickerFragment.MODE_HEX)
		settle(fragment)

		// Apply on empty text shows a toast and hands nothing on.
		click(fragment, R.id.btn_clear, R.id.btn_apply)
		assertEquals("Type a hex color value first", ShadowToast.getTextOfLatestToast())
		assertTrue(host.colors.isEmpty())
		click(fragment, R.id.btn_back)                           // back on empty text: nothing
		assertEquals("", text(fragment, R.id.hex_value))

		// F, F, 8 and then back removes the 8. FF is read as the number 0xFF, so blue 255 with
		// alpha FF added gives 0xFF0000FF.
		click(fragment, R.id.btn_f, R.id.btn_f, R.id.btn_8, R.id.btn_back)
		assertEquals("FF", text(fragment, R.id.hex_value))
		click(fragment, R.id.btn_apply)
		assertEquals(listOf(0xFF0000FF.toInt()), host.colors)
	}
}
