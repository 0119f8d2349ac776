/*
 * Each call returns a new empty RectF; private to this file.
 */
package app.icons3

import android.graphics.RectF

private object RectFFactory4 : () -> RectF {
  override fun invoke() = RectF()
}
