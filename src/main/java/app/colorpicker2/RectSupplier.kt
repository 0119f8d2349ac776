/*
 * Singleton function that returns a new Rect on every call.
 */
package app.colorpicker2

import android.graphics.Rect

object RectSupplier : () -> Any {
    override fun invoke(): Any {
        return Rect()
    }
}
