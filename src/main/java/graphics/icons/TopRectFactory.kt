/*
 * Creates a fresh empty RectF on each call, and SplitRectIcon lazily builds leftRect with it.
 */
package graphics.icons

import android.graphics.RectF

internal object TopRectFactory : () -> RectF {
    override fun invoke(): RectF = RectF()
}
