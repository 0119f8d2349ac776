/*
 * A preference store named AppPrefs. Its instance is volatile, so an assignment is seen across
 * threads.
 */
package editor

import android.content.Context
import app.mirror.ui.PreferenceStore

/** The editors' output settings ("compressFormat", "outputSize") and "hasTryOutPromptShown". */
class AppPrefs(context: Context) : PreferenceStore(context, "AppPrefs") {
	companion object {
		@Volatile
		var instance: AppPrefs? = null
	}
}
