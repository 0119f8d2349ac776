package app.icons3

import android.graphics.Path

/**
 * Lazy initializer for the circle path in SunIcon, giving a new empty Path.
 */
object CirclePathFactory : () -> Path {
  override fun invoke() = Path()
}
