/*
 * Creates a new, empty ViewMap on each call, so it can serve as a lazy initializer.
 */
package app.mirror.ui

import android.view.View

internal object ListFactory : () -> ViewMap<Any> {
    override fun invoke(): ViewMap<Any> = ViewMap()
}
