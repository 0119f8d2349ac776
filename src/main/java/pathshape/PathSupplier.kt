/*
 * A singleton factory that returns a new, empty Path on every call.
 */
package pathshape

import android.graphics.Path

object PathSupplier : () -> Path {
    override fun invoke(): Path {
        return Path()
    }
}
