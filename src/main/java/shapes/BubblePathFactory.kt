/*
 * Returns a new empty Path on each call, for example with lazy.
 */
package shapes

import android.graphics.Path

internal object BubblePathFactory: () -> Path {
    override fun invoke(): Path {
        return Path()
    }
}
