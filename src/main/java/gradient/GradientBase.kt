/*
 * Subclasses override kind to report which gradient variant they are.
 */
package gradient

/**
 * The app's base for its gradients; kind() tells which kind a gradient is (0 for the plain one).
 */
abstract class GradientBase {
    open fun kind(): Int = 0
}
