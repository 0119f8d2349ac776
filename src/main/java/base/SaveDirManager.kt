/*
 * Keeps the picked save folder: setSaveDir takes the persistable grant and stores the Uri,
 * hasPermission checks that the grant is still held, and getLabel turns the Uri into a short name.
 */
package base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.DocumentsContract
import model.ImageSavingPathHelper

/**
 * The folder the editors save into: a document tree that the person picked (request 103), kept in
 * the preferences where the app info screen keeps it (ImageSavingPathHelper), with a persisted write grant.
 */
class SaveDirManager(context: Context) {
	private val prefs = context.getSharedPreferences("MirrorEffectPrefs", Context.MODE_PRIVATE)

	/**
	 * Read once from the preferences at construction; after that only setSaveDir changes it.
	 */
	var saveDirUri: Uri? = prefs.getString(ImageSavingPathHelper.KEY_SAVING_DIR_URI, null)?.let { Uri.parse(it) }
		private set

	/** Takes the tree that the picker returned; false when it came without a grant. */
	fun setSaveDir(activity: Activity, data: Intent): Boolean {
		// With no Uri or no grant, both the field and the preferences stay unchanged.
		val uri = data.data ?: return false
		try {
			activity.contentResolver.takePersistableUriPermission(
				uri, Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
			)
		} catch (e: SecurityException) {
			return false
		}
		saveDirUri = uri
		// apply writes in the background, but the field is already updated for this object.
		prefs.edit().putString(ImageSavingPathHelper.KEY_SAVING_DIR_URI, uri.toString()).apply()
		return true
	}

	/** A folder is set and the system still grants writing to it. */
	fun hasPermission(context: Context): Boolean {
		val uri = saveDirUri ?: return false
		// A grant without write access, or a grant for another Uri, does not count.
		return context.contentResolver.persistedUriPermissions.any { it.uri == uri && it.isWritePermission }
	}

	/** The folder as the save page shows it, e.g. "primary:Pictures"; empty while none is set. */
	fun getLabel(): String {
		val uri = saveDirUri ?: return ""
		return try {
			DocumentsContract.getTreeDocumentId(uri)
		} catch (e: IllegalArgumentException) {
			// A Uri that is not a document tree falls back to its full string.
			uri.toString()
		}
	}
}
