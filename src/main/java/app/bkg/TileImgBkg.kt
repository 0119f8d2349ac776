/*
 * Tiled image background of type 1. Release recycles its pattern bitmap if it is not yet recycled,
 * then drops it.
 */
package app.bkg

import android.graphics.Bitmap

class TileImgBkg (val width: Int, val height: Int, var patternBitmap: Bitmap?) : Background() {
    override fun getType() = 1
    override fun release() {
        if (patternBitmap != null) {
            if (!patternBitmap!!.isRecycled) {
                patternBitmap!!.recycle()
            }
            patternBitmap = null
        }
    }
}
