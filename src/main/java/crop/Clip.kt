package crop

import android.graphics.Rect

/**
 * A crop of the source photo. Type 1 (the default) fills its cell: the cell crops the photo to
 * its own ratio and a drag moves the crop. Any other type is a rect cut out as it is, shown whole
 * in the cell and moved there by a drag.
 */
open class Clip(rect: Rect?) : ClipRegion {
    final override val rect: Rect? = rect?.let { Rect(it) }
    var type = 1
    val clipType: Int get() = type

    constructor(other: Clip) : this(other.rect) {
        type = other.type
    }

    /** An empty rect counts as none. */
    override fun prepare() {
        if (rect != null && rect.isEmpty) rect.setEmpty()
    }

    override fun setSource(src: Rect) {
        rect?.set(src)
    }

    fun setRect(r: Rect) {
        rect?.set(r)
    }
}
