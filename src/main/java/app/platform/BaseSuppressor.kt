/*
 * Default platform helpers that subclasses for newer API levels can override.
 */
package app.platform

import random.RandomBase
import random.ThreadLocalRandomImpl

/**
 * What the platform offers where no newer level says otherwise: suppressed exceptions through
 * reflection (the method is missing before API 19), and a random generator kept per thread.
 */
open class BaseSuppressor {
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // Found by name among Throwable's public methods; if none exists, nothing happens.
        Throwable::class.java.methods.firstOrNull { it.name == "addSuppressed" }?.invoke(cause, exception)
    }

    open fun defaultRandom(): RandomBase = ThreadLocalRandomImpl()
}
