/*
 * Returns a new PointF at (0, 0) each time it is invoked.
 */
package app.drawing.shape

import android.graphics.PointF

object PointFactory : () -> Any {
    override fun invoke(): Any {
        return PointF()
    }
}
