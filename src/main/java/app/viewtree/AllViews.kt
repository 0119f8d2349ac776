package app.viewtree

import android.view.View
import android.view.ViewGroup

/**
 * Yields [view] and then, depth-first, all of its descendants.
 */
suspend fun SequenceScope<View>.allViews(view: View) {
    // The root comes first, and a plain View yields only itself.
    yield(view)
    (view as? ViewGroup)?.let { viewGroupDescendants(it) }
}
