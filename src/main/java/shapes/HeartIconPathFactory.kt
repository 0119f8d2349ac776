package shapes

import android.graphics.Path

/**
 * Supplies the empty Path that HeartShape.Icon fills in buildPaths.
 */
internal object HeartIconPathFactory: () -> Path {
    override fun invoke(): Path {
        return Path()
    }
}
