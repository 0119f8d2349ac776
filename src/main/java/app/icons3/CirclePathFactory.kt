package app.icons3

import android.graphics.Path

// Creates a new, empty Path.
object CirclePathFactory : () -> Path {
    /**
     * Each call returns a new Path, so no caller shares another's path.
     */
    override fun invoke(): Path = Path()
}
