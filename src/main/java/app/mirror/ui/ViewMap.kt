/*
 * Maps views, null included, to values; get returns null for any view never put.
 */
package app.mirror.ui

import android.view.View

class ViewMap<E> {
    private val map = HashMap<View?, E>()

    fun clear() = map.clear()

    operator fun get(view: View): E? {
        var result: E? = null
        if (map.size > 0)
            result = map[view]
        return result
    }

    fun put(view: View?, value: E) {
        map[view] = value
    }
}
