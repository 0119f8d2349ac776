/*
 * Returns a new empty Path on each call; DocumentIcon uses it as its lazy initializer.
 */
package app.icons3

import android.graphics.Path

object DocumentPathFactory : () -> Path {
  override fun invoke() = Path()
}
