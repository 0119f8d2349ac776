/*
 * Singleton function that returns a new RectF on every call.
 */
package app.colorpicker2

import android.graphics.RectF

object RectFSupplier : () -> Any {
    override fun invoke(): Any {
        return RectF()
    }
}
