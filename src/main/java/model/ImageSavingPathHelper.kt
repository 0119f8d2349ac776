/*
 * Stores the chosen save folder's content URI in private preferences and turns it back into a file
 * path for display. onPathPicked must run with the picker's result before path shows a new folder.
 * After release the preferences are gone: path falls back to the default folder, and a pick throws
 * inside the try and returns false.
 */
package model

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import java.io.File

/**
 * Where the pictures are saved: the folder last picked with the system folder picker, kept in the
 * app's preferences, or Pictures/[folderName] while none has been picked.
 */
class ImageSavingPathHelper private constructor(
	private var prefs: SharedPreferences?,
	private val folderName: String
) {
	companion object {
		const val KEY_SAVING_DIR_URI = "ImageSavingDirUri"

		fun create(context: Context, folderName: String): ImageSavingPathHelper {
			// Every helper shares one private preferences file that holds the URI.
			val prefs = context.getSharedPreferences("MirrorEffectPrefs", Context.MODE_PRIVATE)
			return ImageSavingPathHelper(prefs, folderName)
		}
	}

	/** The saving folder as a file path, for display. */
	val path: String
		get() {
			// With no stored URI, the path is Pictures/folderName under the public storage
			// directory.
			val dirUri = prefs?.getString(KEY_SAVING_DIR_URI, null)
				?: return File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folderName).path
			// A tree document id reads "<volume>:<path inside the volume>".
			val docId = DocumentsContract.getTreeDocumentId(Uri.parse(dirUri))
			val volume = docId.substringBefore(':')
			// "primary:DCIM/x" resolves under the external storage root. Any other volume id is
			// looked up under /storage.
			val root = if (volume == "primary") Environment.getExternalStorageDirectory().path else "/storage/$volume"
			// When the id has no colon, the inner path is empty and the result is the volume root.
			return File(root, docId.substringAfter(':', "")).path
		}

	/**
	 * Keeps the folder that the system folder picker returned, with lasting read and write access.
	 * Returns false when the result holds no folder or the access can't be kept.
	 */
	fun onPathPicked(activity: Activity, intent: Intent): Boolean {
		val dirUri = intent.data ?: return false
		return try {
			// Only the read and write grant bits may be passed to takePersistableUriPermission.
			val flags = intent.flags and (Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
			activity.contentResolver.takePersistableUriPermission(dirUri, flags)
			// commit writes at once, and its success becomes the return value.
			prefs!!.edit().putString(KEY_SAVING_DIR_URI, dirUri.toString()).commit()
		} catch (e: Exception) {
			e.printStackTrace()
			false
		}
	}

	fun release() {
		prefs = null
	}
}
