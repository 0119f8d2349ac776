package app.model

import android.graphics.Bitmap
import app.mirror.ui.IntSize

/**
 * The one source photo of an editor (its "single image manager"): the picked image's place and
 * its decoded bitmap, which every cell of the canvas draws from.
 */
class CellStyle(val imageInfo: ImageInfo?, var bitmap: Bitmap?) {

	/** Where the photo came from: the picked Uri as a string. */
	class ImageInfo(val path: String)

	/** The decoded bitmap's size; 0 x 0 while there is none. */
	fun getImgSize(): IntSize {
		val bmp = bitmap ?: return IntSize(0, 0)
		return IntSize(bmp.width, bmp.height)
	}
}
