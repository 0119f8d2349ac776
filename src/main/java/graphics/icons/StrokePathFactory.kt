package graphics.icons

import android.graphics.Path

/**
 * Returns a fresh empty Path on each call. ToolIcon uses it lazily for its outlines.
 */
internal object StrokePathFactory : () -> Path {
    override fun invoke(): Path = Path()
}
