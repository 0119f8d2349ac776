package app.model

import android.content.Context
import android.content.SharedPreferences

import java.util.HashMap

internal abstract class TryOutPrefs(context: Context) {
    abstract fun getPrefsName() : String
    abstract fun getKeys() : Array<String>

    /**
     * getPrefsName and getKeys run during base construction, before subclass fields are assigned,
     * so they must not read subclass state.
     */
    val prefs: SharedPreferences = context.getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE)
    val counts: HashMap<String, Int> = HashMap()

    init {
        for (s in getKeys()) {
            counts[s] = prefs.getInt(s, 0)
        }
    }

    fun consumeTryOut(): Boolean {
        var result = false
        synchronized(TryOutPrefs::class.java) {
            // A key absent from getKeys, or stored as -1, grants nothing; only loaded counts are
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
