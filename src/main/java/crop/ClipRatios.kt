package crop

import androidx.activity.z
import app.mirror.ui.IntSize

/** The crop view of the clip page (RectClipFragment) builds on this; here are the crop's size rules. */
class ClipRatios {
    companion object {
        /** The largest size of ratio (width over height) whose longer side is maxSide. */
        fun minClipSize(maxSide: Int, ratio: Float): IntSize =
            if (ratio >= 1f) IntSize(maxSide, z.y(maxSide / ratio)) else IntSize(z.y(maxSide * ratio), maxSide)
    }

    object Fitter {
        fun calcFitSize(maxSide: Int, ratio: Float): IntSize = minClipSize(maxSide, ratio)
    }
}
