/*
 * Returns a new empty Path on each call; SunIcon uses it as its lazy initializer.
 */
package app.icons3

import android.graphics.Path

object CheckPathFactory : () -> Path {
  override fun invoke() = Path()
}
