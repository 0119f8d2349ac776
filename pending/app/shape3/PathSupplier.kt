package app.shape3

import android.graphics.Path

/**
 * Each call returns a new, empty Path, so callers never share one.
 */
object PathSupplier : () -> Path {
    override fun invoke(): Path {
        return Path()
    }
}
