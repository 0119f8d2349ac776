/*
 * Creates a fresh empty RectF on each call, and SplitRectIcon lazily builds rightRect with it.
 */
package graphics.icons

import android.graphics.RectF

internal object BottomRectFactory : () -> RectF {
    override fun invoke(): RectF = RectF()
}
