/*
 * A preference store named "MirrorEffectPrefs", with a volatile shared instance slot that starts
 * null.
 */
package app.mirror

import android.content.Context
import app.mirror.ui.PreferenceStore

class MirrorPrefs(context: Context) : PreferenceStore(context, "MirrorEffectPrefs") {

	companion object {
		@Volatile
		var sInstance: MirrorPrefs? = null
	}
}
