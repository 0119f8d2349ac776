package random2

import random.RandomSource
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/**
 * ThreadLocalRandomSource is a concrete implementation of RandomSource that uses
 * the java.util.concurrent.ThreadLocalRandom class to provide a Random object
 * that can be used in a multithreaded environment.
 */
class ThreadLocalRandomSource : RandomSource() {

    /**
     * newRandom returns the ThreadLocalRandom instance of the current thread.
     *
     * @see ThreadLocalRandom.current for more information.
     *
     * @return the current thread's Random object.
     */
    override fun newRandom(): Random {
        // Every call on one thread returns the same instance, and calling setSeed on it throws
        // UnsupportedOperationException.
        return ThreadLocalRandom.current();
    }
}
