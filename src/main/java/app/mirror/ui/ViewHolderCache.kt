package app.mirror.ui

import android.view.View
import java.util.WeakHashMap

/**
 * The holder made for each row view of a list adapter, kept while the view lives.
 */
class ViewHolderCache : WeakHashMap<View, Any>()
