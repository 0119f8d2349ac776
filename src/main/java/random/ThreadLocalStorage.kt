/*
 * Gives each thread its own Random, so no two threads share one.
 */
package random

import java.util.Random

/**
 * One Random per thread, made on the thread's first read.
 */
class ThreadLocalStorage : ThreadLocal<Random>() {
    override fun initialValue(): Random = Random()
}
