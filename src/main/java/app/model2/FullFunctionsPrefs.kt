/*
 * Try-out counter prefs for the full functions feature, stored in ReflectionPrefs under one key.
 */
package app.model2

import android.content.Context
import app.model.TryOutPrefs

class FullFunctionsPrefs(context: Context) : TryOutPrefs(context) {

  companion object {
    @Volatile
    private var instance: FullFunctionsPrefs? = null

  }

  override val keys: Array<String>
    get() = arrayOf(
      "fullFunctionsTryOutTimesV0"
    )

  override val prefsName: String
    get() = "ReflectionPrefs"

  val isTryOutExpired: Boolean
    get() {
      // A missing count gives -1 and so false. Otherwise the result is true while the count is
      // below 10: a count of 4 gives true, and 10 gives false.
      val count = counts["fullFunctionsTryOutTimesV0"] ?: -1
      return count != -1 && count < maxTryOutTimes
    }

  val maxTryOutTimes: Int
    get() = if (true) {
      10
    } else {
      3
    }
}
