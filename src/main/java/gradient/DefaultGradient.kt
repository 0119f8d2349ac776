/*
 * A gradient of kind 0 that only stores a colorSet, defaulting to -6476.
 */
package gradient


class DefaultGradient(
    var colorSet: Int = -6476
) : GradientBase() {

    override fun kind() = 0

}
