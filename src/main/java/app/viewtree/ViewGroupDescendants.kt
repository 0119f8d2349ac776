/*
 * Recursive generator that yields each child before its own children, so the order is pre-order,
 * recursing once per nested ViewGroup.
 */
package app.viewtree

import android.view.View
import android.view.ViewGroup

/**
 * Yields every descendant [View] of [viewGroup], depth-first.
 */
suspend fun SequenceScope<View>.viewGroupDescendants(viewGroup: ViewGroup) {
    for (i in 0 until viewGroup.childCount) {
        viewGroup.getChildAt(i).let { child ->
            yield(child)
            (child as? ViewGroup)?.let { viewGroupDescendants(it) }
        }
    }
}
