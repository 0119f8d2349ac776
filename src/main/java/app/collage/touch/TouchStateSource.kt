/*
 * Exposes read-only flags for whether touch is enabled and active.
 */
package app.collage.touch

interface TouchStateSource {
    val isEnabled: Boolean
    val isActive: Boolean
}
