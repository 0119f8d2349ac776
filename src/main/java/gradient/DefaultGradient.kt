package gradient

import androidx.activity.result.b_2

/**
 * Holds only a colour set and builds no bounds or shader.
 */
class DefaultGradient(
    var colorSet: Int = -6476
) : b_2() {

    override fun e() = 0

}
