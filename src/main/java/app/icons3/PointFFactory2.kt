/*
 * Each call returns a new zero PointF; private to this file.
 */
package app.icons3

import android.graphics.PointF

private object PointFFactory2 : () -> PointF {
  override fun invoke() = PointF()
}
