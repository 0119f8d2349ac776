package shapes

import android.graphics.Path

/**
 * Supplies the empty Path BubbleShape.Icon builds into. Each call returns a new Path, so icons don't
 * share one.
 */
internal object HeartPathFactory: () -> Path {
    override fun invoke(): Path {
        return Path()
    }
}
