/*
 * Draws a backing shape chosen by variant, first through PathRenderer and then filled white, with
 * three dots on top. Everything is shifted by a 5% inset. buildPaths must run before drawContent,
 * because it fills the lateinit array of dot positions.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.PathBuilder
import colors.PaintUtils
import drawing.PathRenderer

/**
 * Drawable per indicatori loading basati su pallini.
 * Mantiene 3 pallini e le due forme di sfondo distinte.
 */
class DotsLoaderDrawable(private val variant: Int) : BaseIconDrawable() {

    private val path = Path()
    private var dotRadius = 0f
    private lateinit var mDotsXPosArray: FloatArray
    private var dotsY = 0f
    private var inset = 0f

    override fun getPaintTypes(): IntArray {
        return intArrayOf(1)
    }

    override fun setupPaint() {
        // Colore gestito a runtime durante il disegno.
    }

    override fun computeBounds() {
        // The last two values are used as the right and bottom edges, so the box spans 0.05..0.98
        // across and 0.05..0.95 down, in units of size.
        val inset = size * 0.05f
        val verticalCenter = size * 0.95f
        val horizontalCenter = size * 0.98f
        rectF.set(inset, inset, horizontalCenter, verticalCenter)
    }

    override fun buildPaths() {
        path.reset()

        // Any variant other than 0 or 1 leaves path empty, so only the dots appear.
        when (variant) {
            0 -> PathBuilder.drawOrbit(path, size)
            1 -> PathBuilder.drawWheel(path, size)
        }

        dotRadius = size * 0.04f
        dotsY = size * 0.45f
        // The three dots are 0.16 of size apart and centered on x = 0.5. At size 100 they sit at
        // 34, 50 and 66.
        mDotsXPosArray = floatArrayOf(size * 0.34f, size * 0.50f, size * 0.66f)
        inset = size * 0.05f
    }

    override fun drawContent(canvas: Canvas) {
        fillPaint!!.color = 0x55555555

        canvas.save()
        // The translation also moves the dots: at size 100 they are drawn at (39, 50), (55, 50)
        // and (71, 50).
        canvas.translate(inset, inset)

        PathRenderer.drawPath(fillPaint, canvas, path, fillPaint)

        PaintUtils.setColor(fillPaint!!, 0xFFFFFFFFL)
        canvas.drawPath(path, fillPaint!!)

        PaintUtils.setColor(fillPaint!!, 0xFF000000L)
        for (index in 0..2) {
            val cx = mDotsXPosArray[index]
            canvas.drawCircle(cx, dotsY, dotRadius, fillPaint!!)
        }
    }
}
