/*
 * Returns a new RectF with all four edges at zero per call.
 */
package app.icons3

import android.graphics.RectF

object RectFAllocator : () -> RectF {
  override fun invoke() = RectF()
}
