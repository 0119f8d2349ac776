package app.model

import android.content.Context
import android.content.SharedPreferences

import java.util.HashMap

abstract class TryOutPrefs(context: Context) {
    abstract val prefsName: String
    abstract val keys: Array<String>

    /**
     * prefsName and keys are read during base construction, before subclass fields are assigned,
     * so they must not read subclass state.
     */
    val prefs: SharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
    val counts: HashMap<String, Int> = HashMap()

    init {
        for (s in keys) {
            counts[s] = prefs.getInt(s, 0)
        }
    }

    fun consumeTryOut(): Boolean {
        var result = false
        synchronized(TryOutPrefs::class.java) {
            // A key absent from keys, or stored as -1, grants nothing; only loaded counts are
            // incremented.
            if (!(counts["fullFunctionsTryOutTimesV0"] ?: -1 == -1)) {
                result = true

                val times = counts["fullFunctionsTryOutTimesV0"]!!
                val newTimes = times + 1
                counts["fullFunctionsTryOutTimesV0"] = newTimes

                val saveThread = Thread(TryOutTimesSaver(this, newTimes))
                saveThread.start()
            }
        }
        return result
    }
}
