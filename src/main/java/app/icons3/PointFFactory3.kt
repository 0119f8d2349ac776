/*
 * Returns a new PointF at the origin on each call.
 */
package app.icons3

import android.graphics.PointF

object PointFFactory3 : () -> PointF {
  override fun invoke() = PointF()
}
