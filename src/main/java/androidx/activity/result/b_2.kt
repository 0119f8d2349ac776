package androidx.activity.result

/**
 * The app's base for its gradients; e() tells which kind a gradient is (0 for the plain one).
 */
abstract class b_2 {
    open fun e(): Int = 0
}
