/*
 * Last is process-wide state: Restorer.restore writes it and new texts read it. Until a text item
 * has been restored, type is 1 and typeface is null.
 */
package textitem

import android.graphics.Typeface
import items.SbItem
import items.TextItem

/**
 * The style a new text starts from: the alignment and typeface of the text item last selected.
 */
object TextStyle {
    object Last {
        var type = 1
        var typeface: Typeface? = null
    }

    object Restorer {
        /** Keeps the style of [item] when it is a text item; anything else leaves the last style. */
        fun restore(item: SbItem?) {
            if (item is TextItem) {
                Last.type = item.alignment
                Last.typeface = item.typeface
            }
        }
    }
}
