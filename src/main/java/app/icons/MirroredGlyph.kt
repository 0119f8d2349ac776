/*
 * Draws a single filled and stroked curved outline, traced by scaled move, line and quad helpers
 * and optionally mirrored left to right. buildPaths chains the helpers, passing the cursor value
 * returned by one call into the next. drawContent flips the canvas about its center before filling
 * and stroking that path.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import app.chooser.moveToScaled
import app.chooser.lineToScaled
import app.chooser.quadToScaled
import app.chooser.quadToEnd
import drawing.PathRenderer
import colors.PaintUtils

class MirroredGlyph(direction: Int) : BaseIconDrawable() {
    private val path = Path()
    /**
     * Direction 0 keeps the drawing as built, and any other value yields -1, which the scale in
     * drawContent turns into a horizontal flip about centerX.
     */
    private val mirrorSign = if (direction == 0) 1 else -1

    override fun drawContent(canvas: Canvas) {
        canvas.save()
        canvas.scale(mirrorSign.toFloat(), 1f, centerX, centerY)
        canvas.drawPath(path, fillPaint!!)
        PathRenderer.drawPath(strokePaint, canvas, path, strokePaint)
    }

    override fun buildPaths() {
        path.reset()
        val w = size

        // Each call takes the cursor returned by the call before it, so the segments must stay in
        // this sequence.
        var cursor = moveToScaled(w, 0.108f, path, w * 0.814f, w, 0.647f)
        val midX = w * 0.548f
        cursor = quadToScaled(w, 0.158f, path, cursor, w * 0.174f, midX, w, 0.443f)
        cursor = quadToScaled(w, 0.259f, path, cursor, w * 0.144f, w * 0.483f, w, 0.518f)
        cursor = quadToScaled(w, 0.441f, path, cursor, w * 0.36f, w * 0.238f, w, 0.115f)
        cursor = quadToScaled(w, 0.628f, path, cursor, w * 0.498f, w * 0.194f, w, 0.256f)
        cursor = quadToScaled(w, 0.798f, path, cursor, w * 0.725f, w * 0.097f, w, 0.146f)
        cursor = lineToScaled(w, 0.878f, path, cursor, w, 0.396f)
        val sideY = w * 0.319f
        cursor = quadToScaled(w, 0.656f, path, cursor, w * 0.81f, sideY, w, 0.234f)
        
        cursor = quadToScaled(w, 0.481f, path, cursor, w * 0.543f, w * 0.39f, w, 0.433f)
        cursor = quadToScaled(w, 0.558f, path, midX, cursor, sideY, w, 0.549f)
        cursor = quadToScaled(w, 0.24f, path, cursor, w * 0.224f, w * 0.666f, w, 0.776f)
        // This last segment returns nothing and ends the chain.
        quadToEnd(w, 0.16f, path, cursor, w * 0.242f, w * 0.87f)
        
        // The stroke width is 2% of size, e.g. 2 px for a 100 px icon.
        strokePaint!!.strokeWidth = size * 0.02f
    }

    override fun setupPaint() {
        PaintUtils.setColor(fillPaint!!, 0xFF25A0DEL)
        PaintUtils.setColor(strokePaint!!, 0xFF2F5791L)
    }

    override fun computeBounds() {
        obtainRect().set(0f, 0f, size, size)
    }
}
