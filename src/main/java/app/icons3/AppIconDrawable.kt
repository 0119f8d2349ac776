/*
 * Draws a launcher icon in layers (tile, phone body, screen, sun, hill), each painted over the
 * last with one reused fill paint. buildPaths computes every rect, the gradient and the hill path
 * from size2, so drawContent relies on it having run; until then the gradient is null and the tile
 * is drawn without one.
 */
package app.icons3

import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader

/**
 * Launcher-style icon of the wallpaper app: a phone on a blue tile, showing a hill and a sun.
 */
class AppIconDrawable : PaintedShapeDrawable(-1) {
    private val tileRect = RectF()
    private val phoneRect = RectF()
    private val screenRect = RectF()
    private val hillPath = Path()
    private var gradient: LinearGradient? = null

    override fun getPaintTypes(): IntArray = intArrayOf(1)

    override fun drawContent(canvas: Canvas) {
        // The shader is cleared straight after the tile, so the later solid fills keep their colours.
        fillPaint2.shader = gradient
        canvas.drawRoundRect(tileRect, 0.18f * size2, 0.18f * size2, fillPaint2)
        fillPaint2.shader = null

        fillPaint2.color = 0xFF23283C.toInt()
        canvas.drawRoundRect(phoneRect, 0.06f * size2, 0.06f * size2, fillPaint2)
        fillPaint2.color = 0xFF9BD4F5.toInt()
        canvas.drawRect(screenRect, fillPaint2)
        fillPaint2.color = 0xFFFFC01C.toInt()
        canvas.drawCircle(0.58f * size2, 0.36f * size2, 0.05f * size2, fillPaint2)
        fillPaint2.color = 0xFF23B740.toInt()
        canvas.drawPath(hillPath, fillPaint2)
    }

    override fun buildPaths() {
        tileRect.set(0f, 0f, size2, size2)
        // The gradient is rebuilt here because its end point is size2; a shader made for an older
        // size would no longer span the tile's height.
        gradient = LinearGradient(0f, 0f, 0f, size2, 0xFF3C8CE6.toInt(), 0xFF1E50B4.toInt(), Shader.TileMode.CLAMP)
        phoneRect.set(0.3f * size2, 0.15f * size2, 0.7f * size2, 0.85f * size2)
        screenRect.set(0.34f * size2, 0.22f * size2, 0.66f * size2, 0.76f * size2)
        // The hill fills the lower half of the screen, peaking left of the sun.
        hillPath.apply {
            reset()
            moveTo(screenRect.left, screenRect.bottom)
            // The hill's top edge runs from 0.6 size2 on the left to 0.62 size2 on the right,
            // bowed upward by the control point at 0.4 size2, and its base is the screen bottom at
            // 0.76 size2.
            lineTo(screenRect.left, 0.6f * size2)
            quadTo(0.45f * size2, 0.4f * size2, screenRect.right, 0.62f * size2)
            lineTo(screenRect.right, screenRect.bottom)
            close()
        }
    }
}
