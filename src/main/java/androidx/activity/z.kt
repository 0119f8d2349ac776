/*
 * Holds stateless helpers for rounding, filling and layering canvases, looking up aspect ratios
 * and naming the text colour tabs. None of them keeps anything between calls.
 */
package androidx.activity

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Rect
import android.util.SizeF
import com.fenleza.mirror.R
import kotlin.math.roundToInt

/**
 * The app's shared helpers that the minified code calls by these short names.
 */
object z {
    /** Rounds to the nearest whole number, halves up (2.5 gives 3). */
    @JvmStatic
    fun y(value: Float): Int = value.roundToInt()

    /** Fills the whole canvas with an ARGB colour written as a long. */
    @JvmStatic
    fun m(canvas: Canvas, argb: Long) = canvas.drawColor(argb.toInt())

    /**
     * Opens a transparent layer clipped to rect, so that what is drawn in it (a cell's shape, then
     * its photo SRC_IN) composes with itself alone; returns the count to hand to restoreToCount.
     */
    @JvmStatic
    fun z(canvas: Canvas, rect: Rect): Int = canvas.saveLayer(null, null).also { canvas.clipRect(rect) }

    /**
     * The aspect ratio listed under id (2 to 8: 1:1, 4:5, 3:4, 2:3, 10:16, 9:16, 1:2, width to
     * height, never wider than tall; the portrait and landscape pickers turn it); null for others.
     */
    @JvmStatic
    fun p(id: Int): SizeF? = when (id) {
        // Ids 0, 1 and anything from 9 upward fall to null, so every caller must handle a missing
        // ratio. 10:16 is kept as listed rather than reduced to 5:8.
        2 -> SizeF(1f, 1f)
        3 -> SizeF(4f, 5f)
        4 -> SizeF(3f, 4f)
        5 -> SizeF(2f, 3f)
        6 -> SizeF(10f, 16f)
        7 -> SizeF(9f, 16f)
        8 -> SizeF(1f, 2f)
        else -> null
    }

    /**
     * Fills labels with the text colour tabs' names, one per id: 0 the text, 1 its border, 2 its
     * shadow.
     */
    @JvmStatic
    fun A(ids: ArrayList<Int>, labels: ArrayList<String>, res: Resources) {
        // Ids other than 0, 1 and 2 add nothing, so labels can end up shorter than ids. Labels are
        // appended to the list, which is never cleared here.
        for (id in ids) {
            when (id) {
                0 -> labels.add(res.getString(R.string.text))
                1 -> labels.add(res.getString(R.string.border))
                2 -> labels.add(res.getString(R.string.shadow))
            }
        }
    }
}
