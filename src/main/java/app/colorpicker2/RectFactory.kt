/*
 * Returns a new empty Rect on each call, for example with lazy.
 */
package app.colorpicker2

import android.graphics.Rect

internal object RectFactory: () -> Rect {
    override fun invoke(): Rect {
        return Rect()
    }
}
