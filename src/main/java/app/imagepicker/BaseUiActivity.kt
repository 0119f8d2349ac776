/*
 * Declares the handler field and the updateUi hook that a refreshing screen provides, plus a
 * request code of 0.
 */
package app.imagepicker

import android.os.Handler
import androidx.fragment.app.FragmentActivity

/**
 * A screen that refreshes its views from a posted runnable (androidx.activity.k_2, kind 2) and
 * then tells its handler so with message 101.
 */
abstract class BaseUiActivity : FragmentActivity() {
	/** Set by the screen before it posts the refresh (named mBaseUiHandler in the refresh's error). */
	@JvmField
	var uiHandler: Handler? = null

	abstract fun updateUi()

	companion object {
		const val REQUEST_CODE = 0
	}
}
