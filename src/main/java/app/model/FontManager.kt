/*
 * Keeps one shared, reference-counted set of typefaces: the ones in the app's "fonts" asset folder
 * and the font files in a directory whose path is saved in the "FontsPrefs" preferences. The
 * getInstance method creates the object lazily. When the count is zero, it binds a context, opens
 * the preferences and loads both lists. Each call then adds one to the count. The release method
 * takes one off, and at zero clears the lists and drops the context and preferences, so the next
 * getInstance loads everything again. The name and typeface lists are kept in parallel, and the
 * lookup methods fall back to defaultTypeface for an index outside the list.
 */
package app.model

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Environment

import app.chooser.FileNameComparator

import java.io.File
import java.io.FilenameFilter
import java.io.IOException
import java.util.Arrays
import java.util.Locale

class FontManager {
    object InstanceHolder{
        @JvmStatic
        fun getInstance(c: Context): FontManager {
            // Double-checked creation: the first test skips the lock once the instance exists, and
            // the second stops two threads that both saw null from each creating an object;
            // instance is volatile so the stored object is seen by other threads.
            if (instance == null) {
                synchronized(FontManager::class.java) {
                    if (instance == null) {
                        instance = FontManager()
                    }
                }
            }

            val manager = instance!!
            // The zero check, the loading and the increment all happen under the same class lock
            // that release uses, so a load cannot interleave with the clearing done at count zero.
            synchronized(FontManager::class.java) {
                if (manager.mRefCount == 0) {
                    // First tries a package context for the app's own package with
                    // CONTEXT_INCLUDE_CODE; any exception falls back to the application context.
                    val cRemote: Context = try {
                        c.createPackageContext(c.applicationInfo.packageName,
                                Context.CONTEXT_INCLUDE_CODE)
                    } catch (e: Exception) {
                        c.applicationContext
                    }
                    manager.mContext = cRemote
                    manager.prefs = cRemote.getSharedPreferences("FontsPrefs", Context.MODE_PRIVATE)

                    // The preferences must be set before loadExtFonts, which reads them with a
                    // non-null assertion.
                    manager.loadInsideFonts(manager.mContext!!)
                    manager.loadExtFonts()
                }
                // The count rises on every call, the first one included, so each getInstance has
                // to be paired with one release.
                ++manager.mRefCount
            }
            return manager
        }
    }

    /**
     * Assigned only at the end of loadInsideFonts; reading it before that throws, as with any
     * lateinit property.
     */
    lateinit var defaultTypeface: Typeface
    val insideFontNames: ArrayList<String> = ArrayList()

    /**
     * Rebuilds the asset font lists from scratch in the order AssetManager.list returns the names;
     * the name and typeface for a file are appended together, so index i in one list matches index
     * i in the other.
     */
    fun loadInsideFonts(cRemote: Context) {
        insideFontNames.clear()
        insideTypefaces.clear()
        try {
            val pm = cRemote.packageManager
            // If the package cannot be found, the exception is printed and the lists stay empty.
            val res = pm.getResourcesForApplication(cRemote.packageName)
            val assets = res.assets
            try {
                val fileNames = assets.list("fonts")
                if (fileNames != null && fileNames.isNotEmpty()) {
                    for (fileName in fileNames) {
                        val typeface = Typeface.createFromAsset(assets,
                                "fonts" + File.separator + fileName)

                        insideFontNames.add(fileName)
                        insideTypefaces.add(typeface)
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }

        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        // set default typeface
        defaultTypeface = insideTypefaces[0]
    }

    val insideTypefaces: ArrayList<Typeface> = ArrayList()

    /**
     * With three typefaces loaded, positions 0 to 2 return the matching typeface, and -1 or 3
     * return defaultTypeface.
     */
    fun getInsideTypeface(position: Int): Typeface {
        return if (position < 0 || position >= insideTypefaces.size) {
            defaultTypeface
        } else {
            insideTypefaces[position]
        }
    }

    val extFontNames: ArrayList<String> = ArrayList()

    /**
     * Returns the saved path only while it still names an existing directory; otherwise it returns
     * the external storage root. loadExtFonts reads the preference itself and does not use this
     * fallback.
     */
    val fontsDirPath: String
    get() {
            var path: String? = prefs!!.getString("FontsDirPath", null)
            if (path != null) {
                val dir = File(path)
                if (!dir.exists() || !dir.isDirectory)
                    path = null
            }
            if (path == null) path = Environment.getExternalStorageDirectory().path
            return path!!
        }

    val extTypefaces: ArrayList<Typeface> = ArrayList()

    fun getExtTypeface(position: Int): Typeface {
        return if (position < 0 || position >= extTypefaces.size) {
            defaultTypeface
        } else {
            extTypefaces[position]
        }
    }

    /**
     * Accepts names that do not start with "." and whose text after the last "." is otf, ttf or
     * ttc, ignoring case: "Sans.TTF" passes, ".x.ttf" and "font." fail. A name with no dot is
     * compared whole, because lastIndexOf returns -1 there. The constructor is private, so callers
     * use the shared instance.
     */
    internal class FontFileFilter private constructor() : FilenameFilter {
        override fun accept(dir: File, name: String?): Boolean {
            var isWantedFile = false

            if (name != null && !name.startsWith(".")) {
                val ext: String? = if (name.endsWith(".")) null else {
                    val index = name.lastIndexOf(".")
                    name.substring(index + 1).lowercase(Locale.ENGLISH)
                }

                val fileExt = ext ?: ""
                if (fileExt == "otf" ||
                        fileExt == "ttf" ||
                        fileExt == "ttc") {
                    isWantedFile = true
                }
            }
            return isWantedFile
        }

        companion object {
            @JvmField
            val instance = FontFileFilter()
        }
    }

    /**
     * The "NoData" default marks an unset preference. The lists are cleared first, so an unset or
     * missing directory leaves them empty. A file that throws while loading is skipped, and a name
     * is stored only next to a typeface that was created, so the two lists stay aligned.
     */
    fun loadExtFonts() {
        val fontsDirPath = prefs!!.getString("FontsDirPath", "NoData")!!
        extFontNames.clear()
        extTypefaces.clear()
        if (fontsDirPath != "NoData")  {
            val extFontsDir = File(fontsDirPath)
            if (extFontsDir.exists() && extFontsDir.isDirectory) {
                var files: Array<File>? = extFontsDir.listFiles(FontFileFilter.instance)
                if (files == null) { //preventing NullPointerException
                    files = arrayOf()
                }
                // listFiles gives no guaranteed order, so sorting with FileNameComparator makes
                // each index point to the same file every time the fonts are loaded.
                Arrays.sort(files, FileNameComparator)
                if (files.isNotEmpty()) {
                    for (fontFile in files) {
                        try {
                            if (fontFile != null) {
                                val fontName = fontFile.name
                                val typeface = Typeface.createFromFile(fontFile)
                                if (typeface != null) {
                                    extTypefaces.add(typeface)
                                    extFontNames.add(fontName)
                                }
                            }
                        } catch (e: Exception) {
                            "e = $e"
                        }
                    }
                }
            }
        }
    }

    var mRefCount = 0

    var mContext: Context? = null
    var prefs: SharedPreferences? = null

    /**
     * At zero the lists are emptied and prefs and mContext are set to null; the next getInstance
     * then finds the count at zero and loads again.
     */
    fun release() {
        synchronized(FontManager::class.java) {
            --mRefCount
            "mRefCount = $mRefCount"

            if (mRefCount == 0) {
                insideFontNames.clear()
                insideTypefaces.clear()
                extFontNames.clear()
                extTypefaces.clear()

                prefs = null
                mContext = null
            }
        }
    }

    companion object {
        @JvmField
        @Volatile
        var instance: FontManager? = null
    }
}
