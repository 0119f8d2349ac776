package platform

import app.compat.ThrowableSuppressor
import app.platform.BaseSuppressor

/**
 * The platform's implementations, chosen once for the process.
 */
object PlatformSupport {
    @JvmField
    val implementations: BaseSuppressor = ThrowableSuppressor()
}
