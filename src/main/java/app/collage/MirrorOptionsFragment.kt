/*
 * Dialog fragment that, once attached, keeps the host context as its Callbacks and as its
 * Listener. Each field stays null when the context does not implement that interface, and neither
 * interface declares any members.
 */
package app.collage

import android.content.Context
import androidx.fragment.app.DialogFragment

class MirrorOptionsFragment : DialogFragment() {
    var listener: Listener? = null
    var callbacks: Callbacks? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        callbacks = context as? Callbacks
        listener = context as? Listener
    }

    interface Listener
    interface Callbacks
}
