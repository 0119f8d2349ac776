/*
 * Pairs one path draw with one canvas restore or save, so that drawing code can bracket its
 * transforms with these calls.
 */
package drawing

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

object PathRenderer {
    /**
     * Draws path with paint, then restores the canvas state that the caller saved before it. The
     * icons pass their paint twice: first to have it checked, then to draw with; a missing paint
     * throws here.
     */
    @JvmStatic
    fun drawPath(checked: Paint?, canvas: Canvas, path: Path, paint: Paint?) {
        checkNotNull(checked)
        canvas.drawPath(path, paint!!)
        canvas.restore()
    }

    /** Draws path with paint, then saves the canvas state, for the caller to restore. */
    @JvmStatic
    fun drawPathAndSave(checked: Paint?, canvas: Canvas, path: Path, paint: Paint?) {
        checkNotNull(checked)
        canvas.drawPath(path, paint!!)
        // A call here saves a state that a later drawPath restores, so the two calls must be
        // matched in number.
        canvas.save()
    }
}
