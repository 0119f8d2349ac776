/*
 * Base activity that gives subclasses one place to show toasts, start activities for a result and
 * manage fragments, with a dialog slot keyed by the tag "DialogTag". onCreate must run before
 * showToast or launchIntent, because it sets mContext and registers mActivityResultLauncher.
 * launchIntent stores its request code in pendingRequestCode, and the launcher's callback passes
 * that code and the result to onResult, which subclasses override. showDialog and
 * showDialogFragment2 remove any dialog found under "DialogTag" in the same transaction that shows
 * the new one, so the new dialog replaces it.
 */
package app.imagepicker

import app.chooser.NetworkErrorDialogFragment
import app.chooser.ProgressDialogFragment
import app.chooser.PromptDialogFragment

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.Gravity
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction

abstract class BaseDialogActivity : FragmentActivity() {
	lateinit var mContext: Context
	lateinit var mResources: Resources
	val context: Context get() = mContext

	/** For showing Toast. */
	var toast: Toast? = null
	var toastYOffset = 0
	var toastGravity = Gravity.BOTTOM

	/**
	 * Cancels any toast still showing before making the new one, so quick repeated calls replace
	 * toasts instead of queueing them; gravity and y offset are read on each call.
	 */
	fun showToast(msgId: Int, duration: Int) {
		toast?.cancel()
		toast = Toast.makeText(mContext, msgId, duration)
		toast!!.setGravity(toastGravity, 0, toastYOffset)
		toast!!.show()
	}

	open fun onResult(requestCode: Int, result: ActivityResult) {}
	lateinit var mActivityResultLauncher: ActivityResultLauncher<Intent?>
	/**
	 * Holds the code from the latest launchIntent call and is -1 until the first call.
	 */
	var pendingRequestCode: Int = -1

	fun launchIntent(intent: Intent?, requestCode: Int) {
		pendingRequestCode = requestCode
		mActivityResultLauncher.launch(intent)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// 2, init common fields
		mContext = this
		mResources = mContext.resources

		// 3, activity result launcher
		val contract = ActivityResultContracts.StartActivityForResult()
		// Registration must happen here, before the activity is started, as AndroidX requires for
		// result launchers.
		mActivityResultLauncher = registerForActivityResult(contract) { result: ActivityResult ->
			onResult(pendingRequestCode, result)
		}
	}

	// Manage Fragment
	abstract fun createDialogFragment(savedInstanceState: Bundle?): DialogFragment?

	fun showInfoDialog() {
		showDialogFragment2(ProgressDialogFragment())
	}

	fun addFragment(layoutId: Int, fragment: Fragment, tag: String?) {
		supportFragmentManager.beginTransaction().apply {
			add(layoutId, fragment, tag)
		}.run {
			commit()
		}
	}

	fun dismissDialog() {
		val manager: FragmentManager = supportFragmentManager

		manager.findFragmentByTag("DialogTag")?.let { dialog ->
			manager.beginTransaction().apply {
				remove(dialog)
			}.run { commit() }
		}
	}

	// remove fragment
	fun removeFragment(fragment: Fragment?) {
		if (fragment != null) {
			supportFragmentManager.beginTransaction().apply {
				remove(fragment)
			}.run { commit() }
		}
	}

	fun removeFragmentByTag(tag: String?, flagAddToBackStack: Int) {
		// A null tag or no match gives null, which removeFragment ignores.
		val fragment = supportFragmentManager.findFragmentByTag(tag)
		removeFragment(fragment)
	}

	fun removeFragments(tagsOld: Array<String?>) {
		if (tagsOld.isNotEmpty()) {
			val manager: FragmentManager = supportFragmentManager
			// The transaction begins only when the first match is found, so if no tag matches,
			// nothing is committed.
			var transaction: FragmentTransaction? = null// ask for one transaction instead of multiple transactions
			for (index in tagsOld.indices) {
				val tag = tagsOld[index]
				val fragment = manager.findFragmentByTag(tag)
				if (fragment != null) {
					if (transaction == null) {
						transaction = manager.beginTransaction()
					}
					transaction.remove(fragment)
				}
			}
			// commitNowAllowingStateLoss runs the removals at once and does not throw after the
			// state has been saved.
			transaction?.let {
				// commit the removals at once
				it.commitNowAllowingStateLoss()
			}
		}
	}

	fun showDialog(savedInstanceState: Bundle?) {
		val manager: FragmentManager = supportFragmentManager
		val currentDialog = manager.findFragmentByTag("DialogTag")
		val f = createDialogFragment(savedInstanceState)

		// If there is no current dialog and createDialogFragment returns null, nothing happens.
		if (currentDialog != null || f != null) {
			val transaction = manager.beginTransaction()
			try {
				if (currentDialog != null && f != null) {
					transaction.remove(currentDialog)
					// The removal of the current dialog is queued in the same transaction that is
					// handed to show. In the remove-only case below, the transaction is committed
					// explicitly with commit().
					f.show(transaction, "DialogTag")
				} else if (currentDialog != null && f == null) {
					transaction.remove(currentDialog)
					transaction.commit()
				} else if (currentDialog == null && f != null) {
					f.show(transaction, "DialogTag")
				}
			} catch (e: Exception) {
				// a dialog that fails to show is ignored
			}
		}
	}

	fun showDialogFragment2(fragment: DialogFragment) {
		val manager: FragmentManager = supportFragmentManager
		// DialogFragment.show adds the fragment and commits this transaction, so the removal above
		// is committed along with it.
		manager.beginTransaction().apply {

			manager.findFragmentByTag("DialogTag")?.let {
				remove(it)
			}

			try {
				fragment.show(this, "DialogTag")
			} catch (e: Exception) {
				// a dialog that fails to show is ignored
			}
		}
	}

	fun showDefaultDialog() {
		showDialogFragment2(NetworkErrorDialogFragment())
	}

	fun replaceFragment(layoutId: Int, fragment: Fragment, tag: String?) {
		val manager: FragmentManager = supportFragmentManager
		manager.beginTransaction().apply {
			manager.findFragmentByTag(tag)?.let {
				remove(it)
			}
			add(layoutId, fragment, tag)
		}.run {
			commit()
		}
	}

	fun showPromptDialog(dialogTitle: String?, dialogMsg: String?) {
		// The request code is PromptDialogFragment's own constant, not this class's
		// DEFAULT_REQUEST_CODE.
		val diagId = PromptDialogFragment.DEFAULT_REQUEST_CODE
		val args = Bundle()
		args.putString("PromptTitle", dialogTitle)
		args.putString("PromptMsg", dialogMsg)
		args.putString("BtnCloseLabel", "OK")
		args.putInt("RequestCode", diagId)
		val promptDlg = PromptDialogFragment()
		promptDlg.arguments = args
		showDialogFragment2(promptDlg)
	}

	override fun onPause() {
		// Cancelling the toast here means no toast from this activity outlasts its pause.
		toast?.cancel()

		super.onPause()
	}

	companion object {
		const val DEFAULT_REQUEST_CODE = 0
	}
}
