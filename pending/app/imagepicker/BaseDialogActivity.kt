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
import androidx.activity.result.c_2
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.l_2
import androidx.fragment.app.m
import androidx.fragment.app.p_2

abstract class BaseDialogActivity : p_2() {
	lateinit var mContext: Context
	lateinit var mResources: Resources

	/** For showing Toast. */
	var toast: Toast? = null
	var toastYOffset = 0
	var toastGravity = Gravity.BOTTOM

	fun showToast(msgId: Int, duration: Int) {
		// Cancels the previous toast so rapid calls replace it instead of queueing behind it.
		toast?.cancel()
		toast = Toast.makeText(mContext, msgId, duration)
		toast!!.setGravity(toastGravity, 0, toastYOffset)
		toast!!.show()
	}

	open fun onResult(requestCode: Int, result: ActivityResult) {}
	lateinit var mActivityResultLauncher: c_2<Intent?>
	/**
	 * One launcher serves every request, so the request code is kept here and handed to onResult.
	 * A second launch before the first result arrives overwrites it.
	 */
	var pendingRequestCode: Int = -1

	fun launchIntent(intent: Intent?, requestCode: Int) {
		pendingRequestCode = requestCode
		mActivityResultLauncher.x(intent)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// 2, init common fields
		mContext = this
		mResources = mContext.resources

		// 3, activity result launcher
		val contract = d.c_2()
		// The counter suffix gives each registration a distinct key.
		mActivityResultLauncher = q.c("activity_rq#" + p.getAndIncrement(), this, contract) { result: ActivityResult ->
			onResult(pendingRequestCode, result)
		}
	}

	// Manage Fragment
	abstract fun createDialogFragment(savedInstanceState: Bundle?): l_2?

	fun showInfoDialog() {
		showDialogFragment2(ProgressDialogFragment())
	}

	fun addFragment(layoutId: Int, fragment: m, tag: String?) {
		androidx.fragment.app.a_2(R0()).apply {
			f(layoutId, 1, fragment, tag)
		}.run {
			d()
		}
	}

	fun dismissDialog() {
		val manager: FragmentManager = R0()

		manager.E("DialogTag")?.let { dialog ->
			androidx.fragment.app.a_2(manager).apply {
				j(dialog)
			}.run { d() }
		}
	}

	// remove fragment
	fun removeFragment(fragment: m?) {
		if (fragment != null) {
			androidx.fragment.app.a_2(R0()).apply {
				j(fragment)
			}.run { d() }
		}
	}

	fun removeFragmentByTag(tag: String?, flagAddToBackStack: Int) {
		val fragment = R0().E(tag)
		removeFragment(fragment)
	}

	fun removeFragments(tagsOld: Array<String?>) {
		if (tagsOld.isNotEmpty()) {
			val manager: FragmentManager = R0()
			var transaction: androidx.fragment.app.a_2? = null// ask for one transaction instead of multiple transactions
			for (index in tagsOld.indices) {
				val tag = tagsOld[index]
				val fragment = manager.E(tag)
				if (fragment != null) {
					if (transaction == null) {
						transaction = androidx.fragment.app.a_2(manager)
					}
					transaction.j(fragment)
				}
			}
			transaction?.let {
				// commit the removals at once
				if (it.g) {
					throw IllegalStateException("This transaction is already being added to the back stack")
				}
				it.p.z(it, true)
			}
		}
	}

	fun showDialog(savedInstanceState: Bundle?) {
		val manager: FragmentManager = R0()
		val currentDialog = manager.E("DialogTag")
		val f = createDialogFragment(savedInstanceState)

		// Four cases: replace the current dialog, only remove it, only show the new one, or do
		// nothing when both are null. Exceptions while showing are swallowed.
		if (currentDialog != null || f != null) {
			val transaction = androidx.fragment.app.a_2(manager)
			try {
				if (currentDialog != null && f != null) {
					transaction.j(currentDialog)
					// The removal of the current dialog is queued in the same transaction that is
					// handed to T0. In the remove-only case below, the transaction is committed
					// explicitly with d().
					f.T0(transaction)
				} else if (currentDialog != null && f == null) {
					transaction.j(currentDialog)
					transaction.d()
				} else if (currentDialog == null && f != null) {
					f.T0(transaction)
				}
			} catch (e: Exception) {
				// a dialog that fails to show is ignored
			}
		}
	}

	fun showDialogFragment2(fragment: l_2) {
		val manager: FragmentManager = R0()
		androidx.fragment.app.a_2(manager).apply {

			// Any dialog under "DialogTag" is removed in the same transaction the new fragment is
			// shown with.
			manager.E("DialogTag")?.let {
				j(it)
			}

			try {
				fragment.T0(this)
			} catch (e: Exception) {
				// a dialog that fails to show is ignored
			}
		}
	}

	fun showDefaultDialog() {
		showDialogFragment2(NetworkErrorDialogFragment())
	}

	fun replaceFragment(layoutId: Int, fragment: m, tag: String?) {
		val manager: FragmentManager = R0()
		androidx.fragment.app.a_2(manager).apply {
			// An existing fragment with the same tag is removed first, so the tag maps to one
			// fragment in the manager.
			manager.E(tag)?.let {
				j(it)
			}
			f(layoutId, 1, fragment, tag)
		}.run {
			d()
		}
	}

	fun showPromptDialog(dialogTitle: String?, dialogMsg: String?) {
		val diagId = PromptDialogFragment.DEFAULT_REQUEST_CODE
		val args = Bundle()
		args.putString("PromptTitle", dialogTitle)
		args.putString("PromptMsg", dialogMsg)
		// The close label is the literal "OK", not a string resource.
		args.putString("BtnCloseLabel", "OK")
		args.putInt("RequestCode", diagId)
		val promptDlg = PromptDialogFragment()
		promptDlg.P0(args)
		showDialogFragment2(promptDlg)
	}

	override fun onPause() {
		// Cancels a showing toast so it does not linger once the activity is paused.
		toast?.cancel()

		super.onPause()
	}

	companion object {
		const val DEFAULT_REQUEST_CODE = 0
	}
}
