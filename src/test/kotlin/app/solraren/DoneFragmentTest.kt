/*
 * Shows the done page in a bare host activity and drives its rows. The host records each callback
 * in order and, for the size row, opens the size dialog with the current size. The dialog asks the
 * host for its adapter and click listener, and that listener hands the picked index back through
 * onSizeSelected.
 */
package app.solraren

import android.os.Bundle
import android.os.Looper
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ListView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.mirror.ui.ImageSizeOptions
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DoneFragmentTest {
	class Host : FragmentActivity(), DoneFragment.DoneCallbacks,
		ImageSizeOptions.ImageSizeDialogFragment.ImageSizeDialogHost, ImageSizeOptions.OnSizeSelectedListener {
		val calls = ArrayList<String>()
		lateinit var sizes: ImageSizeOptions
		var size = 0

		override fun onCreate(savedInstanceState: Bundle?) {
			setTheme(android.R.style.Theme_Material_Light_NoActionBar)
			super.onCreate(savedInstanceState)
			sizes = ImageSizeOptions(resources)
			setContentView(FrameLayout(this).apply { id = 1 })
		}

		override fun onSaveDirClick() { calls.add("dir") }
		override fun onSaveClick() { calls.add("save") }
		override fun onShareClick() { calls.add("share") }
		override fun onCloseClick() { calls.add("close") }
		/**
		 * The size row's callback opens the dialog; the argument carries the current pick, which
		 * is 0 until one is made.
		 */
		override fun onDoneOptionsRefresh() {
			calls.add("size")
			ImageSizeOptions.ImageSizeDialogFragment().apply {
				arguments = Bundle().apply { putInt("selectedOutputImageSize", size) }
			}.show(supportFragmentManager, "dialog")
		}

		override fun createSizeAdapter(a: FragmentActivity, selectedSize: Int) = sizes.createAdapter(a, selectedSize)
		/**
		 * The listener is pointed at this host each time it is fetched, so a pick in the dialog
		 * lands in onSizeSelected.
		 */
		override fun getItemClickListener() = sizes.itemClickListener.value.also { it.listener = this }
		override fun onSizeSelected(selectedSize: Int) { size = selectedSize }
	}

	/**
	 * Depth-first search that returns the first view of the given type, the starting view
	 * included, or null.
	 */
	private fun <T : View> find(view: View, type: Class<T>): T? {
		if (type.isInstance(view)) return type.cast(view)
		if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), type)?.let { return it }
		return null
	}

	@Test
	fun theDonePageShowsTheListedRowsAndTheSizeDialogPicksLargeMediumOrSmall() {
		val host = Robolectric.buildActivity(Host::class.java).setup().get()
		// Labels are keyed by row id, 0 for the size row and 2 for the folder row, and the ids
		// array lists only those two rows.
		val labels = SparseArray<String>().apply { put(0, host.sizes.getLabel(0)); put(2, "Pictures/MirrorEffect") }
		val page = DoneFragment.DoneFragmentFactory.create(intArrayOf(0, 2), labels)
		host.supportFragmentManager.beginTransaction().add(1, page, "SubFragment").commitNow()
		val panel = page.doneOptions.binding
		// the editors list the size and the folder rows; the format row stays hidden
		assertEquals(View.GONE, panel.firstItem.rootView.visibility)
		assertEquals("Image size", panel.secondItem.mainLabel.text.toString())
		assertEquals("Large", panel.secondItem.subLabel.text.toString())
		assertEquals("Pictures/MirrorEffect", panel.thirdItem.subLabel.text.toString())

		// The clicks in this order must give the calls in the same order: folder, save, share,
		// close, size.
		panel.thirdItem.rootView.performClick()
		panel.firstPanel.root.performClick()
		panel.secondPanel.root.performClick()
		panel.extraView.btnClose.performClick()
		panel.secondItem.rootView.performClick()
		// Lets the dialog's show transaction run so findFragmentByTag can find it.
		shadowOf(Looper.getMainLooper()).idle()
		assertEquals(listOf("dir", "save", "share", "close", "size"), host.calls)

		val dialog = (host.supportFragmentManager.findFragmentByTag("dialog") as DialogFragment).dialog!!
		val list = find(dialog.window!!.decorView, ListView::class.java)!!
		assertEquals(listOf("Large", "Medium", "Small"), (0 until list.adapter.count).map { list.adapter.getItem(it) })
		// Clicking position 2 passes index 2, which the size options label as Small.
		list.performItemClick(list.adapter.getView(2, null, list), 2, 0)
		assertEquals(2, host.size)
		assertEquals("Small", host.sizes.getLabel(host.size))
	}
}
