/*
 * Hosts RectClipFragment in a bare activity that supplies a 400x300 bitmap, its clip and no target
 * ratio, and records every clip the fragment reports back. Tests press ratio, orientation and OK
 * buttons or drag on the clip view, then read the clip rect, always in photo pixels. open must run
 * first in each test because it also sets host.
 */
package app.rectclip

import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.fenleza.mirror.R
import crop.Clip
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import ui.ShapeParams
import kotlin.math.roundToInt

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RectClipFragmentTest {
	class Host : FragmentActivity(), RectClipFragment.ClipHost, RectClipFragment.Listener {
		// a 400 x 300 photo whose clip is its middle half
		override val clip = Clip(Rect(100, 75, 300, 225))
		override val targetAr: ShapeParams? = null
		override val bitmap: Bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)
		val updates = ArrayList<Clip>()

		override fun onCreate(savedInstanceState: Bundle?) {
			setTheme(android.R.style.Theme_Material_Light_NoActionBar)
			super.onCreate(savedInstanceState)
			// Container id 1 is where open adds the fragment.
			setContentView(FrameLayout(this).apply { id = 1 })
		}

		override fun onClipUpdated(clip: Clip) {
			updates.add(clip)
		}
	}

	private lateinit var host: Host

	private fun open(): RectClipFragment {
		host = Robolectric.buildActivity(Host::class.java).setup().get()
		val fragment = RectClipFragment.newInstance(true)
		host.supportFragmentManager.beginTransaction().add(1, fragment, "SubFragment").commitNow()
		// Runs the main-looper tasks left after the commit before the test touches the views.
		shadowOf(Looper.getMainLooper()).idle()
		return fragment
	}

	private fun click(fragment: RectClipFragment, id: Int) = fragment.requireView().findViewById<View>(id)!!.performClick()

	/**
	 * One gesture: a down, a single move to the target and an up there, 10 ms apart.
	 */
	private fun drag(view: View, x: Float, y: Float, toX: Float, toY: Float) {
		val t = SystemClock.uptimeMillis()
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, toX, toY, 0))
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, toY, 0))
	}

	@Test
	fun aOneToOneCropAppliedReturnsASquareClip() {
		val fragment = open()
		click(fragment, R.id.btn_11)
		click(fragment, R.id.btn_ok)
		// single fails unless OK reported exactly one clip. Worked: a 300x300 square centred on x
		// = 200 starts at 200 - 150 = 50 and ends at 350.
		val clip = host.updates.single()
		// the largest square of the photo, on the old clip's centre
		assertEquals(Rect(50, 0, 350, 300), clip.rect)
	}

	@Test
	fun aFixedRatioTurnsWithTheOrientationSwitch() {
		val fragment = open()
		click(fragment, R.id.btn_45)
		// Worked: 4:5 at the full 300 height is 240 wide, centred on x = 200, giving 80..320.
		assertEquals(Rect(80, 0, 320, 300), fragment.rectClipView.clipRect)   // 4:5, standing
		click(fragment, R.id.btn_orientation)
		// Worked: 5:4 at 300 high is 375 wide, so it runs from 200 - 187.5 = 12.5 to 387.5, which
		// show as 13 and 388.
		assertEquals(Rect(13, 0, 388, 300), fragment.rectClipView.clipRect)   // 5:4, lying
		assertEquals(1, fragment.clip.orientation)
	}

	@Test
	fun aFrameDraggedPastTheImageEdgeStopsAtIt() {
		val fragment = open()
		val view = fragment.rectClipView
		// The photo is fitted into the view at one scale and centred, so x and y turn photo pixels
		// into view coordinates for the touch events.
		val scale = minOf(view.size.width / 400f, view.size.height / 300f)
		val frameLeft = (view.size.width - (400 * scale).roundToInt()) / 2
		val frameTop = (view.size.height - (300 * scale).roundToInt()) / 2
		fun x(px: Int) = frameLeft + px * scale
		fun y(px: Int) = frameTop + px * scale

		// moved by its inside far to the right: it ends flush with the photo's right edge
		drag(view, x(200), y(150), x(200) + 5000f, y(150))
		// Worked: the 200-wide clip keeps its width and stops at the right edge 400, so it spans
		// 200..400.
		assertEquals(Rect(200, 75, 400, 225), view.clipRect)
		// its left edge pulled far past the photo's left edge stops at it
		drag(view, x(200), y(150), x(200) - 5000f, y(150))
		// The second drag began at photo x = 200, by then the clip's left edge, so it moved that
		// edge alone and the width grew to the full 400.
		assertEquals(Rect(0, 75, 400, 225), view.clipRect)
	}
}
