/*
 * Supplies ints to RandomBase from whatever Random the subclass returns.
 */
package random

import java.util.Random

/**
 * A [RandomBase] that draws from a java.util.Random supplied by the subclass.
 */
abstract class RandomSource : RandomBase() {
    abstract fun newRandom(): Random

    override fun nextInt(): Int = newRandom().nextInt()

    /**
     * The bound is excluded, so results run from 0 to Int.MAX_VALUE-1.
     */
    override fun nextNonNegativeInt(): Int = newRandom().nextInt(Int.MAX_VALUE)
}
