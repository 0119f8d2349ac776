/*
 * Pairs an image's filter state with its clip region and keeps a gesture mode that follows the
 * clip. The constructor goes through setClip, so each region is prepared and the mode recomputed
 * whenever it is assigned.
 */
package app.gridview

import android.graphics.Rect
import app.mirror.ui.ImageFilterState
import app.mirror.ui.IntSize
import crop.Clip
import crop.ClipRegion

class ClipState(val sourceRect: ImageFilterState, clip: Clip) {

    constructor(id: String, size: IntSize, clip: Clip) : this(ImageFilterState(id, size), clip)

    private lateinit var mClip: ClipRegion

    var clipMode = CLIP_MODE__CROP

    val clip: ClipRegion
        get() = mClip

    init {
        setClip(clip)
    }

    fun setClip(clip: ClipRegion) {
        mClip = clip
        this.clip.prepare()
        // clipType 1 selects cropping and any other value selects translating; the cast needs the
        // region to be a Clip.
        clipMode = if ((this.clip as Clip).clipType == 1) { CLIP_MODE__CROP } else { CLIP_MODE__TRANSLATE }
    }

	fun cropTo(src: Rect) {
		clip.setSource(src)
	}

    companion object {
        const val CLIP_MODE__CROP = 0
        const val CLIP_MODE__TRANSLATE = 1
    }
}
