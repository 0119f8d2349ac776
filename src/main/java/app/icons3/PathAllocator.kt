/*
 * Returns a new empty Path on each call; StarIcon uses it lazily.
 */
package app.icons3

import android.graphics.Path

object PathAllocator : () -> Path {
  override fun invoke() = Path()
}
