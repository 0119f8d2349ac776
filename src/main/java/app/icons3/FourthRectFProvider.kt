/*
 * Factory returning a new RectF on each call, typed as Any.
 */
package app.icons3

import android.graphics.RectF

internal object FourthRectFProvider : () -> Any {
    override fun invoke(): Any = RectF()
}
