/*
 * Returns a new empty RectF on each call, for example with lazy.
 */
package app.colorpicker2

import android.graphics.RectF

internal object RectFFactory: () -> RectF {
    override fun invoke(): RectF {
        return RectF()
    }
}
