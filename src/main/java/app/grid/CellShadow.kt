/*
 * Holds one float in 0..1, starting at full strength.
 */
package app.grid

/**
 * How strongly a cell's mirrored copies (its reflection) show, from 0 (not at all) to 1 (as
 * strongly as the cell). The reflection editor sets it on the photo's cell from the photo's shape.
 */
class CellShadow {
    private var value = 1f
    val strength: Float get() = value

    fun setStrength(strength: Float) {
        // Out-of-range input is clamped, not refused: 1.5 is stored as 1 and -0.2 as 0.
        value = strength.coerceIn(0f, 1f)
    }
}
