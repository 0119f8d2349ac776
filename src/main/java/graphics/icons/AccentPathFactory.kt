/*
 * Creates a fresh empty Path on each call, and ToolIcon uses it to lazily build accentPath.
 */
package graphics.icons

import android.graphics.Path

internal object AccentPathFactory : () -> Path {
    override fun invoke(): Path = Path()
}
