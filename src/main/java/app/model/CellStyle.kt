package app.model

import android.graphics.Bitmap
import app.mirror.ui.ImageItem

/** The photo the cells show, and where it came from. */
class CellStyle(var bitmap: Bitmap?, var imageInfo: ImageItem? = null)
