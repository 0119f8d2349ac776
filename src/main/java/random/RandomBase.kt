/*
 * Defines an abstract random source. Its companion Default forwards both methods to a platform
 * generator, which it gets once from PlatformSupport when the companion is initialized.
 */
package random

import java.io.Serializable

import platform.PlatformSupport

abstract class RandomBase {
    abstract fun nextInt(): Int

    abstract fun nextNonNegativeInt(): Int

    /**
     * A [RandomBase] that delegates to the platform's default generator.
     */
    companion object Default : RandomBase(), Serializable {

        private val platformImpl: RandomBase = PlatformSupport.implementations.defaultRandom()

        override fun nextInt(): Int = platformImpl.nextInt()

        override fun nextNonNegativeInt(): Int = platformImpl.nextNonNegativeInt()
    }
}
