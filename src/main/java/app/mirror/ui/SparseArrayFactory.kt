/*
 * Creates a new, empty SparseArray on each call, for use as a lazy initializer.
 */
package app.mirror.ui

import android.util.SparseArray

internal object SparseArrayFactory : () -> SparseArray<Any> {
    override fun invoke(): SparseArray<Any> = SparseArray()

}
