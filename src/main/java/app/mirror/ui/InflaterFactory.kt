/*
 * Returns a LayoutInflater for the owning adapter's current context on each call.
 */
package app.mirror.ui

import android.view.LayoutInflater

internal class InflaterFactory(private val owner: SingleLineToggleAdapter) : () -> LayoutInflater {
    override fun invoke(): LayoutInflater = LayoutInflater.from(owner.context)
}
