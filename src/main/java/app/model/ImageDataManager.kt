/*
 * Holds one shared, reference-counted context together with two caches: a list of ImageItem and a
 * map from string keys to lists of ImageInfoQueried. The getInstance method creates the object
 * lazily. When the count is zero, it binds a package context, falling back to the application
 * context, and resets both caches to null. Each call adds one to the count. The release2 method,
 * under the same class lock, takes one off and at zero empties and drops both caches and the
 * context. The callers fill the caches themselves.
 */
package app.model

import android.content.Context

import app.mirror.ui.ImageItem

import com.fenleza.common.widget.ImageInfoQueried

class ImageDataManager {
    companion object {
        @JvmField
        @Volatile
        var instance: ImageDataManager? = null

        @JvmStatic
        fun getInstance(c: Context): ImageDataManager {
            "ImgDataManagerKt.getInstance()...sManager = ${instance ?: "null"}"

            if (instance == null) {
                synchronized(ImageDataManager::class.java) {
                    if (instance == null) {
                        instance = ImageDataManager()
                    }
                }
            }
            val manager = instance!!

            synchronized(ImageDataManager::class.java) {
                "mRefCount = ${manager.refCount}"
                if (manager.refCount == 0) {
                    val cRemote: Context = try {
                        c.createPackageContext(c.applicationInfo.packageName,
                                Context.CONTEXT_INCLUDE_CODE)
                    } catch (e: Exception) {
                        c.applicationContext
                    }

                    manager.context = cRemote

                    // Resetting the caches at count zero means a newly bound holder starts without
                    // entries from earlier use.
                    manager.cachedInfos = null
                    manager.imageInfoMap = null
                }
                ++manager.refCount
            }
            return manager
        }
    }

    interface ReleaseCallback {
        fun onRelease()
    }

    @JvmField
    var cachedInfos: ArrayList<ImageItem>? = null
    @JvmField
    var imageInfoMap: HashMap<String, ArrayList<ImageInfoQueried>>? = null

    var refCount = 0
    @JvmField
    var context: Context? = null

    @JvmField
    var callback: ReleaseCallback? = null

    fun release2() {
        "release()... mRefCount = $refCount"

        synchronized(ImageDataManager::class.java) {
            --refCount
            "release()... mRefCount = $refCount"

            if (refCount == 0) {
                // Each cache is cleared before it is set to null, so any other reference to the
                // same list or map also sees it empty.
                cachedInfos?.let {
                    it.clear()
                    cachedInfos = null
                }

                imageInfoMap?.let {
                    it.clear()
                    imageInfoMap = null
                }

                context = null
            }
        }
        "release()...end!! mRefCount = $refCount"
    }
}
