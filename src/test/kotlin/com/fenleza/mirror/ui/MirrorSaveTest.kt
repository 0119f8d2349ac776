/*
 * Runs the editor's output end to end. The title bar's Done opens the done page, and the first
 * save asks for a folder, which the test answers with an ACTION_OPEN_DOCUMENT_TREE result. Save or
 * share then runs until the done page is replaced by whatever the code shows next. External
 * storage is pointed at a TemporaryFolder before the editor starts, so the written files can be
 * listed, decoded and compared with a screenshot of the canvas. The try-out count, output size and
 * prompt flags are read back from SharedPreferences, and reopening the editor with the same intent
 * shows what it keeps across starts.
 */
package com.fenleza.mirror.ui

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.DocumentsContract
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.chooser.TrialLimitDialogFragment
import app.collage.ScrollToMoreOptionsFragment
import app.rectclip.RectClipFragment
import app.solraren.ActionDonePromptFragment
import app.solraren.AdsOrUpgradeFragment
import app.solraren.DoneFragment
import app.solraren.PointerPromptFragment
import app.solraren.ShareImageFragment
import app.upgrade.UpgradeFragment
import com.fenleza.mirror.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowEnvironment
import widgets.TitleBarRight
import java.io.File
import kotlin.math.abs

/** Clip, save, share, the try-out count and the prompts after a save, in the mirror editor from the start. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MirrorSaveTest {
	@get:Rule
	val start = AppStart()

	@get:Rule
	val storage = TemporaryFolder()

	private fun idle() = shadowOf(Looper.getMainLooper()).idle()

	private fun sub(editor: MirrorGridsActivityKt): Fragment? = editor.supportFragmentManager.findFragmentByTag("SubFragment")

	/**
	 * The cast fails when nothing is under "DialogTag", so every use also asserts that a dialog is
	 * up.
	 */
	private fun dialog(editor: MirrorGridsActivityKt) =
		(editor.supportFragmentManager.findFragmentByTag("DialogTag") as DialogFragment).dialog as AlertDialog

	private fun tap(fragment: Fragment, id: Int) {
		fragment.requireView().findViewById<View>(id)!!.performClick()
		idle()
	}

	private fun tapDialog(editor: MirrorGridsActivityKt, button: Int) {
		dialog(editor).getButton(button).performClick()
		idle()
	}

	/** The editor with its save folder on a storage of the test's own. */
	private fun editor(): MirrorGridsActivityKt {
		// This must run before the editor starts, so the editor's storage paths resolve under the
		// test's folder from their first read.
		ShadowEnvironment.setExternalStorageDirectory(storage.root.toPath())
		return start.mirrorEditor()
	}

	/** The title bar's done: the done page. */
	private fun donePage(editor: MirrorGridsActivityKt): DoneFragment {
		(editor.mainFragment.mTitleBar.right as TitleBarRight).binding.btnAction.performClick()
		idle()
		return sub(editor) as DoneFragment
	}

	/** The first save finds no folder: the warning's OK opens the folder picker, which answers Pictures/Edits. */
	private fun pickFolder(editor: MirrorGridsActivityKt, done: DoneFragment) {
		// The first panel is Save; with no folder chosen yet, it raises the dialog with request
		// code 112 in its arguments.
		done.doneOptions.binding.firstPanel.root.performClick()
		idle()
		assertEquals(112, editor.supportFragmentManager.findFragmentByTag("DialogTag")!!.requireArguments().getInt("requestCode"))
		tapDialog(editor, DialogInterface.BUTTON_POSITIVE)
		val asked = shadowOf(editor).nextStartedActivityForResult.intent
		assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, asked.action)
		// A tree URI on the primary volume; the done page shows it as the same path under the
		// redirected storage root, which is checked below.
		val tree = DocumentsContract.buildTreeDocumentUri("com.android.externalstorage.documents", "primary:Pictures/Edits")
		// The read and write grants are added as a system picker's answer would carry them.
		shadowOf(editor).receiveResult(asked, Activity.RESULT_OK, Intent().setData(tree)
			.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION))
		idle()
		assertEquals(File(storage.root, "Pictures/Edits").path, done.doneOptions.binding.thirdItem.subLabel.text.toString())
	}

	/** Save (0) or share (1) on the done page; the save thread runs until the done page gives way. */
	private fun saveFrom(editor: MirrorGridsActivityKt, done: DoneFragment, share: Boolean): Fragment {
		(if (share) done.doneOptions.binding.secondPanel else done.doneOptions.binding.firstPanel).root.performClick()
		// The save runs on another thread, so settle polls until the "SubFragment" slot holds a
		// page other than the done page, and that page is returned.
		AppStart.settle { sub(editor).let { it != null && it !is DoneFragment } }
		return sub(editor)!!
	}

	/** The views of the dialog under "DialogTag". */
	private fun dialogViews(editor: MirrorGridsActivityKt): List<View> {
		// The view itself comes first, then its children depth-first, so every TextView and
		// ListView of the dialog is reached.
		fun all(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
		return all(dialog(editor).window!!.decorView)
	}

	private fun dialogTexts(editor: MirrorGridsActivityKt) = dialogViews(editor).filterIsInstance<TextView>().map { it.text.toString() }

	/**
	 * The !! throws when the folder does not exist, so a call also asserts that the save created
	 * it.
	 */
	private fun savedFiles() = File(storage.root, "Pictures/Edits").listFiles()!!.toList()

	/** The file holds the canvas as it showed in [shot]: the same colours at the same places of the picture. */
	private fun assertCanvas(editor: MirrorGridsActivityKt, shot: Bitmap, file: File) {
		val grids = editor.mainFragment.mGridsContainerView
		val at = IntArray(2).also { grids.getLocationInWindow(it) }
		val saved = BitmapFactory.decodeFile(file.path)
		// The aspect ratios must agree within 0.02, so the file is the canvas scaled, not cropped.
		assertEquals(grids.width.toFloat() / grids.height, saved.width.toFloat() / saved.height, 0.02f)
		for (f in listOf(0.01f to 0.01f, 0.1f to 0.3f, 0.4f to 0.3f, 0.6f to 0.7f, 0.9f to 0.7f)) {
			val onScreen = shot.getPixel(at[0] + (grids.width * f.first).toInt(), at[1] + (grids.height * f.second).toInt())
			val inFile = saved.getPixel((saved.width * f.first).toInt(), (saved.height * f.second).toInt())
			// Red, green and blue (shifts 16, 8 and 0) may each differ by at most 11 levels; a
			// screen value of 200 passes against 190 in the file and fails against 188.
			for (shift in intArrayOf(0, 8, 16)) assertTrue(abs((onScreen shr shift and 255) - (inFile shr shift and 255)) < 12)
		}
	}

	@Test
	fun aClipAppliedReframesThePhotoInEveryCell() {
		val editor = editor()
		// the footer's Clip opens the clip page on the photo, its frame the cells' clip
		editor.mainFragment.mFooterBar.mainBar.contentLayout.getChildAt(5).performClick()
		idle()
		val page = sub(editor) as RectClipFragment
		val frame = page.rectClipView
		// The frame starts as the rectangle the cells clip to.
		assertEquals(android.graphics.Rect(100, 0, 200, 200), frame.clipRect)
		// left and come back to, the page still draws the photo
		start.mirrorEditorLife.pause().resume()
		// After a pause and a resume through the activity controller, the page still draws the
		// editor's own bitmap object.
		assertSame(editor.bitmap, frame.srcBitmap)
		// the frame dragged to the photo's right edge, then applied
		val t = SystemClock.uptimeMillis()
		val x = frame.size.width / 2f
		val y = frame.size.height / 2f
		for ((i, action) in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).withIndex()) {
			// Down at the frame's middle, then move and up 5000 px to the right, 10 ms apart,
			// which carries the frame to the photo's right edge.
			frame.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, if (i == 0) x else x + 5000f, y, 0))
		}
		tap(page, R.id.btn_ok)
		// OK applies the clip and closes the page.
		assertNull(sub(editor))

		// both cells now show the photo's right half: green above yellow, no red or blue
		val shot = AppStart.screen(editor, "mirror-clipped")
		val grids = editor.mainFragment.mGridsContainerView
		val at = IntArray(2).also { grids.getLocationInWindow(it) }
		for (fx in listOf(0.1f, 0.4f, 0.6f, 0.9f)) {
			// Integer rows at 3/10 and 7/10 of the height, so a container 1000 px high is read at
			// rows 300 and 700; at all four x the rows show QUADRANTS[1] and QUADRANTS[3], and
			// nothing of the other half remains.
			assertEquals(AppStart.QUADRANTS[1], shot.getPixel(at[0] + (grids.width * fx).toInt(), at[1] + grids.height * 3 / 10) and 0xFFFFFF)
			assertEquals(AppStart.QUADRANTS[3], shot.getPixel(at[0] + (grids.width * fx).toInt(), at[1] + grids.height * 7 / 10) and 0xFFFFFF)
		}
	}

	@Test
	fun saveAsksForAFolderThenWritesTheCanvasAsAJpegOfThePickedSize() {
		val editor = editor()
		val shot = AppStart.screen(editor, "mirror-canvas")
		var done = donePage(editor)
		pickFolder(editor, done)
		// a plain file where the folder should be: the save-folder warning, no file, no loading left
		File(storage.root, "Pictures").writeText("")
		// A plain file named Pictures sits where the folder path must go, so this save ends at the
		// SaveDirDialog, with nothing left under "DialogTag".
		done.doneOptions.binding.firstPanel.root.performClick()
		AppStart.settle { editor.supportFragmentManager.findFragmentByTag("SaveDirDialog") != null }
		idle()
		assertNull(editor.supportFragmentManager.findFragmentByTag("DialogTag"))
		// Once the file is deleted, the done page is opened again for a save that can succeed.
		File(storage.root, "Pictures").delete()
		done = donePage(editor)

		// the size row's dialog: Small
		done.doneOptions.binding.secondItem.rootView.performClick()
		idle()
		val list = dialogViews(editor).filterIsInstance<ListView>().single()
		// Position 2 of the size list is Small, which is also the value stored under outputSize.
		list.performItemClick(list.adapter.getView(2, null, list), 2, 0)
		idle()
		assertEquals("Small", done.doneOptions.binding.secondItem.subLabel.text.toString())

		// Save: the 'image saved' prompt, and one JPEG of the canvas in the folder
		val prompt = saveFrom(editor, done, false)
		assertEquals(editor.getString(R.string.prompt_toast__image_saved),
			prompt.requireView().findViewById<TextView>(R.id.main_info_label)!!.text.toString())
		val file = savedFiles().single()
		// The name is IMG_ followed by digit groups of 8, 4 and 2 and the .jpg extension.
		assertTrue(file.name.matches(Regex("IMG_\\d{8}_\\d{4}_\\d{2}\\.jpg")))
		assertCanvas(editor, shot, file)
		// Small: 36% of the output budget (16% of the heap, at most 16 MB), at least 600 x 600
		val small = maxOf(360000f, minOf(16f, editor.mMemoryClass * 0.16f) * 262144f * 0.36f)
		val saved = BitmapFactory.decodeFile(file.path)
		assertTrue(saved.width * saved.height in small.toInt()..(small * 1.2f).toInt())
		// the size is kept for the next start
		assertEquals(2, RuntimeEnvironment.getApplication().getSharedPreferences("AppPrefs", Context.MODE_PRIVATE).getInt("outputSize", -1))
	}

	@Test
	fun shareWritesTheCanvasAsAPngAndSendsItToThePickedApp() {
		// the mirror's done page has no format row: it saves in the format kept in AppPrefs (PNG here)
		RuntimeEnvironment.getApplication().getSharedPreferences("AppPrefs", Context.MODE_PRIVATE).edit().putInt("compressFormat", 1).commit()
		val send = Intent(Intent.ACTION_SEND).setType("image/*")
		for ((pkg, label) in listOf("org.other.a" to "Alpha", "com.instagram.android" to "Instagram")) {
			shadowOf(RuntimeEnvironment.getApplication().packageManager).addResolveInfoForIntent(send, ResolveInfo().apply {
				activityInfo = ActivityInfo().apply {
					packageName = pkg
					name = "$pkg.Send"
					applicationInfo = ApplicationInfo().apply { packageName = pkg }
				}
				nonLocalizedLabel = label
			})
		}
		val editor = editor()
		val shot = AppStart.screen(editor, "mirror-canvas")
		val done = donePage(editor)
		pickFolder(editor, done)

		// Share saves first, then the share page lists the editor's apps first
		val page = saveFrom(editor, done, true) as ShareImageFragment
		val file = savedFiles().single()
		assertTrue(file.name.endsWith(".png"))
		assertCanvas(editor, shot, file)
		val grid = page.requireView().findViewById<GridView>(R.id.share_item_grid)!!
		// The apps were registered in the other order, so this order comes from the share page's
		// own sorting.
		assertEquals(listOf("com.instagram.android", "org.other.a"),
			(0 until grid.adapter.count).map { (grid.adapter.getItem(it) as ResolveInfo).activityInfo.packageName })
		grid.performItemClick(grid.adapter.getView(0, null, grid), 0, 0)
		// Tapping the first entry starts a send addressed to that package.
		val sent = shadowOf(editor).nextStartedActivity
		assertEquals("com.instagram.android", sent.component!!.packageName)
		// The stream is a FileProvider content URI for the saved file under its external path, not
		// a file URI.
		assertEquals(Uri.parse("content://com.fenleza.mirror.fileprovider/external/Pictures/Edits/${file.name}"),
			sent.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))
		// back from that app, another app gets the same file
		start.mirrorEditorLife.pause().stop().restart().resume()
		// After a full pause, stop, restart and resume, as on returning from the other app, the
		// same grid is still used.
		grid.performItemClick(grid.adapter.getView(1, null, grid), 1, 0)
		// The second app gets the same URI, so a second share writes no new file.
		assertEquals(sent.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java),
			shadowOf(editor).nextStartedActivity.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))
	}

	private fun storedTryOuts() = RuntimeEnvironment.getApplication().getSharedPreferences("ReflectionPrefs", Context.MODE_PRIVATE)
		.getInt("fullFunctionsTryOutTimesV0", -1)

	@Test
	fun inTheTrialEachSaveOrShareUsesATryOutAndTheLastEndsAtTheLimitDialogWhoseUpgradeEndsUnpaid() {
		// Worked example: 8 stored, then a save stores 9 with 1 left, then a share stores 10 with
		// 0 left, which ends the trial at the 10 that the reduced-tool tests use.
		RuntimeEnvironment.getApplication().getSharedPreferences("ReflectionPrefs", Context.MODE_PRIVATE).edit()
			.putInt("fullFunctionsTryOutTimesV0", 8).commit()
		val editor = editor()
		var done = donePage(editor)
		pickFolder(editor, done)

		// a save with a try-out left after it: the count falls by one, the ads-or-upgrade prompt
		assertTrue(saveFrom(editor, done, false) is AdsOrUpgradeFragment)
		assertEquals(1, editor.tryOutManager.getProbationDays())
		// The stored count can lag behind the page, so settle waits for 9.
		AppStart.settle { storedTryOuts() == 9 }
		// Back closes the prompt, so the done page can be opened again.
		editor.onBackPressed()
		idle()

		// the last try-out, a share: once the share page closes, the saved prompt for the trial's
		// end with the reduced tool set, then the limit dialog
		done = donePage(editor)
		// The share page comes first; the prompt for the trial's end shows only after back closes
		// it.
		assertTrue(saveFrom(editor, done, true) is ShareImageFragment)
		assertEquals(0, editor.tryOutManager.getProbationDays())
		editor.onBackPressed()
		idle()
		val last = sub(editor) as ActionDonePromptFragment
		// The trial's end is prompt 101, against 100 for the plain saved prompt.
		assertEquals(101, last.promptFor)
		assertFalse(editor.isFullVersion())
		AppStart.settle { storedTryOuts() == 10 }
		tap(last, R.id.btn_close)
		// Closing that prompt raises the TrialLimitDialogFragment.
		assertTrue(editor.supportFragmentManager.findFragmentByTag("DialogTag") is TrialLimitDialogFragment)

		// Upgrade: the upgrade page; its Upgrade ends unpaid in the store stand-in
		tapDialog(editor, DialogInterface.BUTTON_POSITIVE)
		// The dialog's positive button opens the upgrade page.
		val upgrade = sub(editor) as UpgradeFragment
		tap(upgrade, R.id.btn_upgrade)
		assertFalse(editor.isProVersion)
		// The purchase is not completed: the editor stays without pro, and the upgrade page is
		// closed.
		assertNull(sub(editor))

		// the editor opened again shows the limit dialog at once
		val again = Robolectric.buildActivity(MirrorGridsActivityKt::class.java, editor.intent).setup().get()
		AppStart.settle { again.mainFragment.mAreViewsVisible }
		assertTrue(again.supportFragmentManager.findFragmentByTag("DialogTag") is TrialLimitDialogFragment)
	}

	@Test
	fun theFirstRunTipsShowOnceEachInTheCodesOrder() {
		val editor = start.mirrorEditor()
		// first the trial prompt (113) with the try-outs left; its OK starts the tips
		assertTrue(dialogTexts(editor).any { it.startsWith("Every tool is unlocked for your next 10 saves") })
		// The first dialog states the try-outs left, the full 10 on a fresh start.
		tapDialog(editor, DialogInterface.BUTTON_NEGATIVE)
		val shown = ArrayList<String>()
		// Each tip page is closed by its btn_close, which brings the next one; the loop records
		// the order and stops once the slot holds neither type.
		while (sub(editor) is PointerPromptFragment || sub(editor) is ScrollToMoreOptionsFragment) {
			shown.add(sub(editor)!!.javaClass.simpleName)
			tap(sub(editor)!!, R.id.btn_close)
		}
		assertEquals(listOf("LayoutPickerPage", "GridsAreaPage", "FlipAllGridsPage", "ScrollToMoreOptionsFragment",
			"BorderSettingsPage"), shown)
		// After the tips, the dialog with start_to_use_msg0 is up.
		assertTrue(dialogTexts(editor).contains(editor.getString(R.string.start_to_use_msg0)))

		// each flag is kept where the code keeps it: the editor opened again shows none of them
		val app = RuntimeEnvironment.getApplication()
		// Settle polls until the try-out prompt flag is set and CollagePrefs holds exactly these
		// five keys, all true, with no other keys.
		AppStart.settle {
			app.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE).getBoolean("hasTryOutPromptShown", false) &&
				app.getSharedPreferences("CollagePrefs", Context.MODE_PRIVATE).all == listOf("hasGridLayoutPickerPromptShown",
					"hasGridAreaPromptShown", "hasFlipAllGridsPromptShown", "hasScrollToShowMoreOptionsShown",
					"hasBorderSettingsPromptShown").associateWith { true }
		}
		val again = Robolectric.buildActivity(MirrorGridsActivityKt::class.java, editor.intent).setup().get()
		AppStart.settle { again.mainFragment.mAreViewsVisible }
		// The reopened editor shows no dialog and no page.
		assertNull(again.supportFragmentManager.findFragmentByTag("DialogTag"))
		assertNull(sub(again))
	}

	@Test
	fun afterASaveTheAdsOrUpgradePageAndTheSavedPromptLeadToTheUpgradePage() {
		val editor = editor()
		var done = donePage(editor)
		pickFolder(editor, done)

		// the store answers: the ads-or-upgrade page; its Upgrade opens the upgrade page, whose close is 'Show'
		val offer = saveFrom(editor, done, false) as AdsOrUpgradeFragment
		// With billing available, the save leads to the AdsOrUpgradeFragment, whose Upgrade is
		// tapped next.
		tap(offer, R.id.btn_upgrade)
		// The upgrade page does not show at once, so settle waits for it.
		AppStart.settle { sub(editor) is UpgradeFragment }
		val close = sub(editor)!!.requireView().findViewById<View>(R.id.btn_close)!!
		// Reached from that page, the upgrade page's close button is labelled Show.
		assertEquals(editor.getString(R.string.show), close.findViewById<TextView>(R.id.label)!!.text.toString())
		close.performClick()
		idle()
		assertNull(sub(editor))

		// no store: the plain saved prompt (100); its close opens the upgrade page
		editor.proVerManager.isBillingAvailable = false
		// With isBillingAvailable set to false before the next save, the save ends at the plain
		// prompt 100 instead.
		done = donePage(editor)
		val prompt = saveFrom(editor, done, false) as ActionDonePromptFragment
		assertEquals(100, prompt.promptFor)
		tap(prompt, R.id.btn_close)
		// Reached from that prompt, the upgrade page's close button reads Close instead of Show.
		val upgrade = sub(editor) as UpgradeFragment
		assertEquals(editor.getString(R.string.close),
			upgrade.requireView().findViewById<View>(R.id.btn_close)!!.findViewById<TextView>(R.id.label)!!.text.toString())
	}

	@Test
	fun aFreeUsersEditorAsksForTheBannerAndTheInterstitialAndNoFillShowsNone() {
		val editor = editor()
		val fragment = editor.mainFragment
		// the banner in the canvas's ad container, the interstitial loaded once the canvas shows
		assertTrue(fragment.mAdBanner != null && editor.interstitialLoader != null)
		// A free user's editor has a banner and an interstitial loader, but with no fill the ad
		// container stays empty.
		assertEquals(0, fragment.mViewBinding!!.adViewContainer.childCount)
		// No interstitial has loaded.
		assertNull(editor.interstitialLoader!!.ad)

		// after a save, 'Show' on the ads-or-upgrade page closes it; with no ad loaded none shows
		val done = donePage(editor)
		pickFolder(editor, done)
		// Show on the ads-or-upgrade page closes it.
		tap(saveFrom(editor, done, false), R.id.btn_show_ads)
		assertNull(sub(editor))
		// With no ad loaded, interstitialCount stays at 0.
		assertEquals(0, editor.interstitialCount)
	}
}
