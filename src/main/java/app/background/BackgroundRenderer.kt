/*
 * Fills a canvas with a repeating background: the tile's pattern bitmap when no colour is given,
 * otherwise a bitmap rendered at the tile's size for that colour, which is recycled once drawn.
 */
package app.background

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import app.bkg.TileImgBkg
import app.icons2.IconRenderer

object BackgroundRenderer {
    @JvmStatic
    fun drawBackground(canvas: Canvas, tile: TileImgBkg, bkgPaint: Paint, color: Int?) {
        // Stays null for the tile's pattern, which must not be recycled here; any exception also
        // gives null, so the paint keeps its current shader.
        val recycleBackground: Bitmap? = try {
            if (color == null) {
                bkgPaint.shader = BitmapShader(tile.patternBitmap!!, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
                null
            } else {
                IconRenderer.renderIcon(tile.width, tile.height, color)
            }
        } catch (e: Exception) { null }
        if (recycleBackground != null) {
            try {
                bkgPaint.shader = BitmapShader(recycleBackground, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
            } catch (e: Exception) {}
        }
        canvas.drawPaint(bkgPaint)
        // Cleared before recycling so the paint holds no shader on a recycled bitmap.
        bkgPaint.shader = null
        if (recycleBackground != null && !recycleBackground.isRecycled) recycleBackground.recycle()
    }
}
