/*
 * Holds the app's shared ConsentManager subclass. instance stays null until a caller assigns it,
 * and the volatile field makes that assignment visible across threads.
 */
package app.config

import android.content.Context
import app.consent.ConsentManager

/**
 * The app's one consent manager; the screens share it through [instance].
 */
class ConsentInfoProvider(context: Context) : ConsentManager(context) {
	companion object {
		@Volatile
		var instance: ConsentInfoProvider? = null
	}
}
