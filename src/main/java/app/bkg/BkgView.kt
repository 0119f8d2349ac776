/*
 * Base view that keeps backgrounds in a sparse array keyed by style, tracks one selected style,
 * and exposes a shared anti-aliased fill paint plus lazily created size and bounds holders to
 * subclasses. Background swaps go through putBkg.
 */
package app.bkg

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.util.SparseArray
import android.view.View
import app.mirror.ui.IntSize

abstract class BkgView (context: Context?) : View(context) {
    private val bkgMap = SparseArray<Background>()
    private val bkgPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        isDither = true
        isFilterBitmap = true
        style = Paint.Style.FILL
    }

    private val viewSize by lazy { IntSize(0, 0) }
    private val viewBounds by lazy { Rect() }
    var selectedBkgStyle = -1

    var mSelectedBkgStyle
        get() = selectedBkgStyle
        set(style) { selectedBkgStyle = style }
    val mBkgMap get() = bkgMap
    val mBkgPaint get() = bkgPaint
    val mViewSize get() = viewSize
    val mViewBounds get() = viewBounds

    /**
     * Makes style the selected one and stores bkg under it. Then it releases the background that
     * was selected before the call, even when that background sits under a different style and
     * stays in the map.
     */
    fun putBkg(style: Int, bkg: Background) {
        val oldBkg = bkgMap[selectedBkgStyle]
        selectedBkgStyle = style
        bkgMap.put(style, bkg)
        oldBkg?.release()
    }
}
