/*
 * Describes a crop of the source photo as a rect it owns, plus a type, a ratio index and an
 * orientation. It also turns the ratio settings into the frame size the rect clip page keeps.
 */
package crop

import android.graphics.Rect
import android.util.SizeF
import androidx.activity.z
import ui.ShapeParams

/**
 * A crop of the source photo. Type 1 (the default) fills its cell: the cell crops the photo to
 * its own ratio and a drag moves the crop. Any other type is a rect cut out as it is, shown whole
 * in the cell and moved there by a drag.
 */
open class Clip(rect: Rect?) : ClipRegion {
    /**
     * The given rect is copied, so setRect and setSource later change the clip's own copy, not the
     * caller's. When the rect is null they do nothing.
     */
    final override val rect: Rect? = rect?.let { Rect(it) }
    var type = 1
    val clipType: Int get() = type
    /** The rect clip page's ratio: 0 free, 1 the target's own ratio (fit bounds), 2 to 8 z.p's. */
    var arIndex = 0
    /** 1 lays the ratio's longer side across (landscape); any other value stands it up. */
    var orientation = 0

    /**
     * This runs the primary constructor, so the rect is copied again rather than shared.
     */
    constructor(other: Clip) : this(other.rect) {
        type = other.type
        arIndex = other.arIndex
        orientation = other.orientation
    }

    /**
     * Throws when the clip has no rect.
     */
    val clipRect: Rect get() = rect!!

    /** The width to height the rect clip page's frame keeps for arIndex, or null for a free one. */
    fun getTargetArSize(targetAr: ShapeParams?): SizeF? {
        val size = when (arIndex) {
            0 -> return null
            1 -> return targetAr?.let { SizeF(it.width, it.height) }
            else -> z.p(arIndex) ?: return null
        }
        // With a 300 by 200 target and arIndex 1, orientation 1 returns 300 by 200 and any other
        // orientation returns 200 by 300.
        val shortSide = minOf(size.width, size.height)
        val longSide = maxOf(size.width, size.height)
        return if (orientation == 1) SizeF(longSide, shortSide) else SizeF(shortSide, longSide)
    }

    /** An empty rect counts as none. */
    override fun prepare() {
        // An empty rect such as 10,10,10,50 becomes all zeros.
        if (rect != null && rect.isEmpty) rect.setEmpty()
    }

    override fun setSource(src: Rect) {
        rect?.set(src)
    }

    fun setRect(r: Rect) {
        rect?.set(r)
    }
}
