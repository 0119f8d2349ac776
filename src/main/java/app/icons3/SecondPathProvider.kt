/*
 * Factory returning a new Path on each call, typed as Any.
 */
package app.icons3

import android.graphics.Path

internal object SecondPathProvider : () -> Any {
    override fun invoke(): Any = Path()
}
