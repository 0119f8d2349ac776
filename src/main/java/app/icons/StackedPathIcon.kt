/*
 * Outlines three nested skewed shapes from PathBuilder, built at full size, 70% and 40% and
 * shifted inward. All three use one shadowed stroke paint and no fill. buildPaths must rebuild the
 * paths and stroke width before drawContent uses them.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.PathBuilder
import colors.PaintUtils

class StackedPathIcon : BaseIconDrawable() {

    private val outerPath = Path()
    private val middlePath = Path()
    private val innerPath = Path()

    override fun getPaintTypes(): IntArray = intArrayOf(2)

    override fun setupPaint() {
        PaintUtils.setShadow(strokePaint!!, 1f, 1f, 1f, 0xFF000000)
    }

    override fun buildPaths() {

        val w = size

        // 1) внешняя рамка
        outerPath.reset()
        PathBuilder.drawSkewedShape(outerPath, w)

        // 2) средняя рамка
        middlePath.reset()
        PathBuilder.drawSkewedShape(middlePath, w * .7f)
        // For size 100, the middle shape is built at 70 and shifted by (15, 20), and the inner one
        // is built at 40 and shifted by (30, 40).
        middlePath.offset(w * 0.15f, w * 0.20f)

        // 3) внутренняя рамка (маленькая)
        innerPath.reset()
        PathBuilder.drawSkewedShape(innerPath, w * .4f)
        innerPath.offset(w * 0.30f, w * 0.4f)

        strokePaint!!.strokeWidth = w * 0.02f
    }

    override fun drawContent(canvas: Canvas) {
        canvas.drawPath(outerPath, strokePaint!!)
        canvas.drawPath(middlePath, strokePaint!!)
        canvas.drawPath(innerPath, strokePaint!!)
    }

    override fun computeBounds() {
        // The bounds are inset 5% on the left, top and right but extend to the full size at the
        // bottom.
        obtainRect().set(size*0.05f, size*0.05f, size*0.95f, size)
    }
}
