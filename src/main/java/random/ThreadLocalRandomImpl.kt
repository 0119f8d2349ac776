/*
 * The newRandom method returns the value held in storage, cast to Random.
 */
package random

import java.util.Random

internal class ThreadLocalRandomImpl : RandomSource() {
    val storage = ThreadLocalStorage()
    override fun newRandom(): Random = storage.get() as Random
}
