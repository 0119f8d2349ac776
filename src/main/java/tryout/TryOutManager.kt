/*
 * Wraps FullFunctionsPrefs, which stores the try-out count. This class reads the count through
 * counts and maxTryOutTimes and changes it only through consumeTryOut.
 */
package tryout

import android.content.Context
import app.model2.FullFunctionsPrefs

/**
 * The free user's try-outs of the full version: each save or share uses one, and the editors stay
 * full while some are left. The editors make one per process and keep it in [instance].
 */
class TryOutManager(context: Context) {
	companion object {
		/**
		 * Volatile, so an instance stored on one thread is seen by the others.
		 */
		@Volatile
		var instance: TryOutManager? = null
	}

	/**
	 * Falls back to the given context when applicationContext is null.
	 */
	private val fullFunctionsPrefs = FullFunctionsPrefs(context.applicationContext ?: context)

	/** Whether try-outs are left (the count stored is below the maximum). */
	fun isInProbation(): Boolean = fullFunctionsPrefs.isTryOutExpired

	/** Uses one try-out; the new count is stored on a thread of its own. */
	fun countDown() {
		fullFunctionsPrefs.consumeTryOut()
	}

	/** The reflection editor's name for [countDown]. */
	fun countUsage() = countDown()

	/** How many try-outs are left. */
	fun getProbationDays(): Int {
		// A missing count counts as all used. For example, with a maximum of 5 a stored 2 leaves
		// 3, while a missing count or one above the maximum leaves 0.
		val used = fullFunctionsPrefs.counts["fullFunctionsTryOutTimesV0"] ?: fullFunctionsPrefs.maxTryOutTimes
		return maxOf(0, fullFunctionsPrefs.maxTryOutTimes - used)
	}

	/** [getProbationDays] as text, for the trial prompt's message. */
	fun probationDaysText(): String = getProbationDays().toString()
}
