/*
 * Holds the cells' photo and its source item, and reports the photo's size; both fields can be
 * replaced at any time.
 */
package app.model

import android.graphics.Bitmap
import app.mirror.ui.ImageItem
import app.mirror.ui.IntSize

/** The photo the cells show, and where it came from. */
class CellStyle(var bitmap: Bitmap?, var imageInfo: ImageItem? = null) {

	/** The decoded bitmap's size; 0 x 0 while there is none. */
	fun getImgSize(): IntSize {
		val bmp = bitmap ?: return IntSize(0, 0)
		return IntSize(bmp.width, bmp.height)
	}
}
