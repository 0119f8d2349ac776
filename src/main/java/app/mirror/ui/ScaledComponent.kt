/*
 * Derives lengths as scale times weight times a count plus offset. size uses base and is fixed,
 * while extent uses count and updateCount recomputes it. The copy constructor takes all four
 * values without recomputing them.
 */
package app.mirror.ui

abstract class ScaledComponent {
    val scale: Float
    val size: Float
    protected var count = 0
    protected var extent = 0f

    protected abstract val weight: Float
    protected abstract val base: Int
    protected abstract val offset: Int

    protected constructor(countVal: Int, s: Float) {
        scale = s
        updateCount(countVal)
        size = scale * weight * (offset + base)
    }

    constructor(other: ScaledComponent) {
        scale = other.scale
        size = other.size
        count = other.count
        extent = other.extent
    }

    fun updateCount(countVal: Int) {
        this.count = countVal
        // With scale 2, weight 1.5, offset 1 and count 3, extent is 2 × 1.5 × 4 = 12.
        extent = scale * weight * (offset + count)
    }
}
