/*
 * Gives each caller an immutable ARGB_8888 copy of the shared vignette bitmap from ImageUtils.
 */
package bkgbitmap

import android.graphics.Bitmap
import app.filter.ImageUtils

object BkgBitmapFactory {
    /** A bitmap of its own holding the vignette overlay that the cells draw their vignette with. */
    fun create(): Bitmap = ImageUtils.getVignetteBitmap().copy(Bitmap.Config.ARGB_8888, false)
}
