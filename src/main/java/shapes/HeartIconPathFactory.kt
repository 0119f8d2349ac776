package shapes

import android.graphics.Path

/**
 * Supplies the empty Path that HeartIcon fills in buildPaths.
 */
internal object HeartIconPathFactory: () -> Path {
    override fun invoke(): Path {
        return Path()
    }
}
