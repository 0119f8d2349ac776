/*
 * Each call returns a new empty Path; private to this file.
 */
package app.icons3

import android.graphics.Path

private object PathFactory : () -> Path {
  override fun invoke() = Path()
}
