/*
 * Checks the sticker picker from the intent to the result: the action string resolves to the
 * activity, its flipper starts on the category grid, and a category click flips to that category's
 * sticker grid. A sticker click then ends in one of two ways: the extras mark a user who is not
 * pro and has neither other app installed, so a sticker from category 8 opens a dialog, while one
 * from category 5 sets the result.
 */
package com.fenleza.mirror.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Looper
import android.view.View
import android.widget.GridView
import android.widget.ViewFlipper
import androidx.fragment.app.DialogFragment
import com.fenleza.mirror.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StickerSelectionActivityTest {
	@Test
	fun theIntentOpensTheCategoriesAndAStickerIsPicked() {
		val intent = Intent("com.fenleza.mirror.ui.sticker_selection")
			.putExtra("hasSquarePhotoInstalled", false).putExtra("hasPinstaPhotoInstalled", false)
			.putExtra("CommonExtraName_isPro", false)
		// resolveActivity returns null when no manifest filter matches the action, so the !! fails
		// the test before the activity is built.
		val resolved = RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0)!!
		assertEquals(StickerSelectionActivityKt::class.java.name, resolved.activityInfo.name)

		val activity = Robolectric.buildActivity(StickerSelectionActivityKt::class.java, intent).setup().get()
		shadowOf(Looper.getMainLooper()).idle()
		val flipper = activity.findViewById<ViewFlipper>(R.id.flipper)!!
		val categories = activity.findViewById<GridView>(R.id.sticker_menus_grid)!!
		val stickers = activity.findViewById<GridView>(R.id.sticker_grid)!!
		assertEquals(0, flipper.displayedChild)
		// The category grid must list 17 entries.
		assertEquals(17, categories.adapter.count)

		// every sticker of every category draws
		val canvas = Canvas(Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888))
		// Each sticker is drawn into one shared 64 x 64 canvas; a getItem that is not a Drawable,
		// or that throws while drawing, fails the loop.
		for (category in 0 until categories.adapter.count) {
			categories.performItemClick(categories, category, 0)
			assertEquals(1, flipper.displayedChild)
			for (index in 0 until stickers.adapter.count) {
				(stickers.adapter.getItem(index) as Drawable).apply { setBounds(0, 0, 64, 64) }.draw(canvas)
			}
		}
		// back from a sticker page shows the categories again
		activity.findViewById<View>(R.id.sticker_items_title_bar)!!.findViewById<View>(R.id.icon)!!.performClick()
		assertEquals(0, flipper.displayedChild)

		// a free user without the companion app is asked to install it instead
		categories.performItemClick(categories, 8, 0)
		stickers.performItemClick(stickers, 0, 0)
		shadowOf(Looper.getMainLooper()).idle()
		val dialog = activity.supportFragmentManager.findFragmentByTag("DialogTag")
		assertTrue(dialog is StickerSelectionActivityKt.AnotherAppDialogFragment)
		assertTrue((dialog as DialogFragment).dialog!!.isShowing)
		// The dialog path must leave the activity open with no result.
		assertFalse(activity.isFinishing)
		dialog.dismiss()

		categories.performItemClick(categories, 5, 0)
		// Category 5 lists 32 stickers, so index 7 below is inside it.
		assertEquals(32, stickers.adapter.count)
		stickers.performItemClick(stickers, 7, 0)
		assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
		// The extras default to -1, so a missing extra fails the comparison instead of passing by
		// chance.
		assertEquals(5, shadowOf(activity).resultIntent.getIntExtra("Category", -1))
		assertEquals(7, shadowOf(activity).resultIntent.getIntExtra("Index", -1))
	}
}
