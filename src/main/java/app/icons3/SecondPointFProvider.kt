/*
 * Factory returning a new PointF on each call, typed as Any.
 */
package app.icons3

import android.graphics.PointF

internal object SecondPointFProvider : () -> Any {
    override fun invoke(): Any = PointF()
}
