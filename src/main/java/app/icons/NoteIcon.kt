/*
 * Puts head, stem and flag into one path, so a single fill draws the whole note.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import colors.PaintUtils

/** A musical note: an oval head, a stem and a flag. */
class NoteIcon : BaseIconDrawable() {
    private val notePath = Path()

    override fun getPaintTypes(): IntArray = intArrayOf(1)

    override fun setupPaint() {
        PaintUtils.setColor(fillPaint, 0xFF222222)
    }

    override fun computeBounds() = rectF.set(size * 0.2f, size * 0.1f, size * 0.8f, size * 0.9f)

    override fun buildPaths() {
        notePath.reset()
        notePath.addOval(RectF(size * 0.2f, size * 0.68f, size * 0.5f, size * 0.9f), Path.Direction.CW)
        // The stem's right edge at 0.5 size meets the oval's right edge, and the stem runs down to
        // 0.8 size inside the head, so the two join.
        notePath.addRect(size * 0.44f, size * 0.1f, size * 0.5f, size * 0.8f, Path.Direction.CW)
        notePath.moveTo(size * 0.5f, size * 0.1f)
        // The flag leaves the stem top, bulges out to 0.75 size and curves back to the stem at
        // 0.28 size; close then joins it to its start.
        notePath.quadTo(size * 0.8f, size * 0.2f, size * 0.75f, size * 0.45f)
        notePath.quadTo(size * 0.7f, size * 0.3f, size * 0.5f, size * 0.28f)
        notePath.close()
    }

    override fun drawContent(canvas: Canvas) {
        canvas.drawPath(notePath, fillPaint)
    }
}
