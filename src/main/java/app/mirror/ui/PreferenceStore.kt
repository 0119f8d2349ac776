/*
 * Opens private SharedPreferences under name. setFlag stores true for a key with a synchronous
 * commit and returns whether the write succeeded.
 */
package app.mirror.ui

import android.content.Context
import android.content.SharedPreferences

open class PreferenceStore(context: Context, name: String) {

    val prefs: SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    fun setFlag(key: String): Boolean {
        val editor = prefs.edit()
        editor.putBoolean(key, true)
        return editor.commit()
    }
}
