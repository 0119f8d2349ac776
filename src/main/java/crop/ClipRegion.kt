/*
 * Lets a cell read a clip's rect and update it. regionRect returns rect unless an implementation
 * overrides it.
 */
package crop

import android.graphics.Rect

/** The part of the source photo a cell shows. */
interface ClipRegion {
    /** The clip's own rect in the photo, or null for none. */
    val rect: Rect?
    val regionRect: Rect? get() = rect
    fun prepare()
    fun setSource(src: Rect)
}
