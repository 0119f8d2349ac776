/*
 * Builds one marker outline, centred at the origin, into a reused Path, with sizes proportional to
 * the stroke width. buildPath resets the path first, so each call replaces the previous outline; a
 * shapeType with no branch, such as the default 0, leaves it empty. Type 1 ignores scale, while
 * types 2 to 7 multiply every coordinate by it.
 */
package app.mirror.linestyle

import android.graphics.Path

/**
 * Builds the marker shape selected by [shapeType] into [path], scaled by the stroke width.
 */
class ShapePath {
    /**
     * One Path is reused, so callers holding it see whatever the last buildPath call produced.
     */
    val path = Path()
    var shapeType: Int = 0

    var offset: Float = 0f
    /**
     * size defaults to 10, so scale starts at 1 + 10 × 0.02 = 1.2; assigning size afterwards does
     * not change scale.
     */
    var size: Int = 10
    /** Per-instance scale factor, computed once from size. */
    var scale: Float = 1f + size * 0.02f

    /**
     * With strokeWidth 10 and scale 1.2, type 1 gets radius 5, type 2 radius 14.4, and the type 3
     * diamond spans ±18 across and ±32.4 vertically.
     */
    fun buildPath(strokeWidth: Float) {
        path.reset()
        when (shapeType) {
            1 -> path.addCircle(0f, 0f, 0.5f * strokeWidth, Path.Direction.CW) // small circle
            2 -> path.addCircle(0f, 0f, 1.2f * strokeWidth * scale, Path.Direction.CW) // larger circle
            3 -> { // diamond
                path.moveTo(0f, -2.7f * strokeWidth * scale)
                path.lineTo(1.5f * strokeWidth * scale, 0f)
                path.lineTo(0f, 2.7f * strokeWidth * scale)
                path.lineTo(-1.5f * strokeWidth * scale, 0f)
                path.close()
            }
            // Types 4 to 7 start at the origin and have their tip on the negative y axis; type 7
            // adds a second closed triangle whose tip reaches -4 stroke widths.
            4, 5, 6, 7 -> {
                val s = scale
                when (shapeType) {
                    4 -> {
                        path.moveTo(0f, 0f)
                        path.lineTo(2f * strokeWidth * s, 1f * strokeWidth * s)
                        path.lineTo(0f, -3f * strokeWidth * s)
                        path.lineTo(-2f * strokeWidth * s, 1f * strokeWidth * s)
                        path.close()
                    }
                    5 -> {
                        path.moveTo(0f, 0f)
                        path.lineTo(2f * strokeWidth * s, 0f)
                        path.lineTo(0f, -3f * strokeWidth * s)
                        path.lineTo(-2f * strokeWidth * s, 0f)
                        path.close()
                    }
                    6 -> {
                        path.moveTo(0f, 0f)
                        path.lineTo(2.4f * strokeWidth * s, 2.4f * strokeWidth * s)
                        path.lineTo(2.4f * strokeWidth * s, 1.2f * strokeWidth * s)
                        path.lineTo(0f, -2f * strokeWidth * s)
                        path.lineTo(-2.4f * strokeWidth * s, 1.2f * strokeWidth * s)
                        path.lineTo(-2.4f * strokeWidth * s, 2.4f * strokeWidth * s)
                        path.close()
                    }
                    7 -> {
                        path.moveTo(0f, 0f)
                        path.lineTo(2.6f * strokeWidth * s, 1.9f * strokeWidth * s)
                        path.lineTo(2.6f * strokeWidth * s, 1.2f * strokeWidth * s)
                        path.lineTo(0f, -1.4f * strokeWidth * s)
                        path.lineTo(-2.6f * strokeWidth * s, 1.2f * strokeWidth * s)
                        path.lineTo(-2.6f * strokeWidth * s, 1.9f * strokeWidth * s)
                        path.close()
                        path.moveTo(0f, -2.2f * strokeWidth * s)
                        path.lineTo(2.2f * strokeWidth * s, 0f * strokeWidth * s)
                        path.lineTo(0f, -4f * strokeWidth * s)
                        path.lineTo(-2.2f * strokeWidth * s, 0f * strokeWidth * s)
                        path.close()
                    }
                }
            }
        }
    }
}
