package app.icons3

import android.graphics.RectF

// Creates a new, empty RectF.
object RectFFactory : () -> RectF {
    /**
     * Each call returns a new RectF, so no caller shares another's rectangle.
     */
    override fun invoke(): RectF = RectF()
}
