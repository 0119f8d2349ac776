/*
 * Writes a bitmap into the save folder and tells the media scanner about it. getSaveDir asks
 * ImageSavingPathHelper for the folder on every call, and write falls back to a warning dialog
 * when anything fails.
 */
package base

import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import app.chooser.MediaScanLogger
import app.chooser.SaveDirDialogFragment
import model.ImageSavingPathHelper
import java.io.File
import java.io.FileOutputStream

/**
 * Writes the editors' rendered picture into the save folder: the folder picked with the folder
 * picker (request 103), or Pictures/MirrorEffect while none is, as the app info screen shows it.
 * The editor base calls [write] for its writeOutputBitmap, on the save thread.
 */
class ImageSaver(private val activity: FragmentActivity) {

	/** The save folder's path. */
	fun getSaveDir(): File {
		val helper = ImageSavingPathHelper.create(activity, "MirrorEffect")
		// The helper is released once its path has been read.
		return File(helper.path).also { helper.release() }
	}

	/**
	 * Writes [bitmap] as [fileName] in [compressFormat] (0 JPEG, 1 PNG) and returns the file's
	 * Uri, or null when the folder can't be written: then the save-folder warning shows.
	 */
	fun write(bitmap: Bitmap, compressFormat: Int, fileName: String): Uri? {
		val png = compressFormat == 1
		// For example, the name "mirror_1" in format 1 becomes mirror_1.png; any other format
		// gives .jpg.
		val file = File(getSaveDir(), fileName + if (png) ".png" else ".jpg")
		return try {
			// Creates the folder when it is missing; an error here or during the write lands in
			// the catch.
			file.parentFile!!.mkdirs()
			FileOutputStream(file).use {
				bitmap.compress(if (png) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG, 100, it)
			}
			// The scan lets galleries find the new file; MediaScanLogger receives the scan's
			// result.
			MediaScannerConnection.scanFile(activity, arrayOf(file.path), null, MediaScanLogger())
			Uri.fromFile(file)
		} catch (e: Exception) {
			e.printStackTrace()
			// The warning is posted to the main thread because write runs on the save thread.
			activity.runOnUiThread { SaveDirDialogFragment().show(activity.supportFragmentManager, "SaveDirDialog") }
			null
		}
	}
}
