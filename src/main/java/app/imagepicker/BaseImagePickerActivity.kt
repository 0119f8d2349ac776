/*
 * Lets the user browse device images folder by folder and pick one, either returning it to the
 * caller or forwarding it to a target action supplied by a subclass. Once the window has focus and
 * the media permission is granted, a loading dialog shows while ImageDataManager's folder cache is
 * built on a background thread or reused, and its release callback posts MSG_RELEASE so the
 * main-thread UiHandler adds the folder list. A folder click posts MSG_COLLECT to ImageLoadHandler
 * on a HandlerThread, which queries MediaStore for that folder, stores the result in imageInfoList
 * and posts MSG_REPLACE so the main thread shows the image grid. The fragments read data back
 * through the ImageSource and FolderDataSource overrides, and reads of cachedInfos here are
 * synchronized on the ImageDataManager class.
 */
package app.imagepicker

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.Window
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.activity.k_2
import androidx.activity.result.ActivityResult
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.DialogFragment
import app.chooser.ImageLoader
import app.chooser.LoadingDialogFragment
import app.solraren.BaseBackToCloseFragment
import app.solraren.FolderListFragment
import app.solraren.ImagePickerFragment
import app.mirror.ui.FragmentSelectionListener
import app.mirror.ui.ImageItem
import app.model.ImageDataManager
import com.fenleza.common.widget.ImageInfoQueried
import com.fenleza.mirror.R
import java.io.File

/**
 * Serves as both data source and callback target for the folder list and image grid fragments,
 * while subclasses decide how a forwarded image is opened.
 */
abstract class BaseImagePickerActivity
    : BaseDialogActivity(),
    ImageDataManager.ReleaseCallback,
    FolderListFragment.FolderDataSource,
    FolderListFragment.FolderClickCallback,
    ImagePickerFragment.ImageSource,
    ImagePickerFragment.ImagePickListener,
    FragmentSelectionListener {

    // Shared manager instance obtained in onCreate, and its cachedInfos list is indexed by the
    // folder positions the fragments report.
    private lateinit var imageManager: ImageDataManager
    private lateinit var uiHandler: UiHandler
    // Runs on the "ImgPicker" thread created in onCreate, and its looper is quit in onDestroy.
    private lateinit var nonUiHandler: ImageLoadHandler

    // Set on the main thread before MSG_COLLECT is posted, then read when UiHandler builds the
    // grid arguments.
    private var folderName = ""
    // Written by the loader thread and null until the first folder is collected, so imageCount
    // reports 0 before then.
    private var imageInfoList: ArrayList<ImageInfoQueried>? = null
    // permissionGranted and permissionRequested make onWindowFocusChanged start loading once and
    // ask for permission at most once per activity instance.
    private var permissionGranted = false
    // Read from the launch intent and only ever raised to true by onResult, then passed to each
    // fragment it creates.
    private var isPro = false
    private var permissionRequested = false

    // Runs on the main looper, so all fragment transactions and dialog dismissal happen on the UI
    // thread.
    internal class UiHandler(private val activity: BaseImagePickerActivity)
        : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            val a = activity
            // Drops any message that arrives after finishing has begun, so no fragment is added to
            // a closing activity.
            if (a.isFinishing) return
            super.handleMessage(msg)

            when (msg.what) {
                MSG_RELEASE_ERROR -> {
                    a.finish()
                }
                MSG_RELEASE -> {
                    // Adds the folder list under its tag, then dismisses the loading dialog shown
                    // in onWindowFocusChanged.
                    val fragment = FolderListFragment()
                    val args = Bundle()
                    args.putBoolean("isPro", a.isPro)
                    fragment.arguments = args
                    a.addFragment(
                        R.id.folder_list_container,
                        fragment,
                        TAG_FOLDER_LIST_FRAGMENT
                    )
                    a.dismissDialog()
                }
                MSG_REPLACE -> {
                    a.dismissDialog()
                    // Replaces whatever grid is in img_grid_container, so each folder click swaps
                    // in a fresh four-column grid titled with folderName.
                    val fragment = ImagePickerFragment()
                    val args = Bundle()
                    args.putString("mainLabel", a.folderName)
                    args.putInt("columnNumber", 4)
                    args.putBoolean("isPro", a.isPro)
                    fragment.arguments = args
                    a.replaceFragment(
                        R.id.img_grid_container,
                        fragment,
                        TAG_IMG_GRID_FRAGMENT
                    )
                }
                else -> {}
            }
        }
    }

    // Inner handler bound to the background looper, so MediaStore queries and cursor reads stay
    // off the main thread.
    private inner class ImageLoadHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            val a = this@BaseImagePickerActivity
            if (a.isFinishing) return
            super.handleMessage(msg)

            when (msg.what) {
                MSG_COLLECT -> {
                    // onFolderClick passes the position as a boxed Int, and any other payload
                    // falls back to folder 0.
                    val position = if (msg.obj is Int) msg.obj as Int else 0
                    val imageDataManager = a.imageManager
                    val c: Context = a.context
                    val list = ArrayList<ImageInfoQueried>()

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // folder key is the bucket id
                        val id = imageDataManager.cachedInfos!![position].path
                        var cursor: Cursor? = null

                        val uri: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        // Only _ID and ORIENTATION are fetched, newest first by DATE_MODIFIED,
                        // because each image is addressed by its content URI rather than its file
                        // path.
                        val projection: Array<String> =
                            arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.ORIENTATION)

                        try {
                            cursor =
                                c.contentResolver.query(
                                    uri, projection,
                                    MediaStore.Images.Media.BUCKET_ID + "=" + id,
                                    null, MediaStore.Images.Media.DATE_MODIFIED + " DESC"
                                )
                        } catch (e: Exception) {
                            // A failed query leaves cursor null, so the list stays empty and an
                            // empty grid is still shown.
                            e.printStackTrace()
                        }
                        if (cursor != null) {
                            // With no rows the cursor is closed and MSG_REPLACE is still sent
                            // below, giving an empty grid.
                            if (cursor.count == 0) {
                                cursor.close()
                            } else {
                                try {
                                    // An exception while reading ends the loop but keeps the rows
                                    // already added.
                                    while (cursor.moveToNext()) {
                                        val mDataIndex =
                                            cursor.getColumnIndex(MediaStore.Images.Media._ID)
                                        val mOrientationIndex =
                                            cursor.getColumnIndex(MediaStore.Images.Media.ORIENTATION)
                                        val path = cursor.getString(mDataIndex)
                                        val orientation = cursor.getInt(mOrientationIndex)
                                        val uri0: Uri = Uri.withAppendedPath(uri, path)
                                        list.add(ImageInfoQueried(uri0, orientation))
                                    }
                                } catch (e: Exception) {
                                }
                                cursor.close()
                            }
                        }
                    } else {
                        // folder key is the folder path
                        val id = imageDataManager.cachedInfos!![position].path
                        var cursor: Cursor? = null

                        val uri: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        // DATA is added to the projection here because the folder filter below
                        // works on file paths.
                        val projection: Array<String> =
                            arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID,
                                MediaStore.Images.Media.ORIENTATION)

                        try {
                            // LIKE with %id% also matches files in subfolders or any path
                            // containing the folder text, so rows are filtered again below.
                            cursor =
                                c.contentResolver.query(
                                    uri, projection,
                                    MediaStore.Images.Media.DATA + " LIKE ?",
                                    arrayOf("%$id%"), MediaStore.Images.Media.DATE_MODIFIED + " DESC"
                                )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        if (cursor != null) {
                            if (cursor.count == 0) {
                                cursor.close()
                            } else {
                                // Forcing a trailing separator stops "/sdcard/DCIM" from matching
                                // "/sdcard/DCIMX/a.jpg".
                                val tId = if (id.endsWith(File.separator)) id else "$id${File.separator}"

                                try {
                                    while (cursor.moveToNext()) {
                                        val dataIndex =
                                            cursor.getColumnIndex(MediaStore.Images.Media.DATA)
                                        val path = cursor.getString(dataIndex)

                                        // only images directly inside the folder, not in sub folders
                                        if (path.startsWith(tId)) {
                                            // For id "/sdcard/DCIM", tId is 13 characters, so
                                            // "/sdcard/DCIM/x.jpg" leaves "x.jpg" and is kept,
                                            // while "/sdcard/DCIM/Camera/y.jpg" leaves
                                            // "Camera/y.jpg" and is skipped.
                                            val firstfix = path.substring(
                                                path.indexOf(id)
                                                        + tId.length
                                            )
                                            if (
                                                !firstfix.contains(File.separator)
                                            ) {
                                                val mDataIndex =
                                                    cursor.getColumnIndex(MediaStore.Images.Media._ID)
                                                val mOrientationIndex =
                                                    cursor.getColumnIndex(MediaStore.Images.Media.ORIENTATION)

                                                // As in the branch above, the URI is built from _ID
                                                // rather than from the path.
                                                val path0 = cursor.getString(mDataIndex)
                                                val orientation = cursor.getInt(mOrientationIndex)
                                                val uri0: Uri = Uri.withAppendedPath(uri, path0)
                                                list.add(ImageInfoQueried(uri0, orientation))
                                            }
                                        }
                                    }
                                } catch (e: Exception) {
                                }
                                cursor.close()
                            }
                        }
                    }

                    // The list is published from this thread before MSG_REPLACE, so the grid
                    // created on the main thread reads the new data.
                    a.imageInfoList = list
                    a.uiHandler.sendMessage(Message.obtain(a.uiHandler, MSG_REPLACE))
                }
                else -> {}
            }
        }
    }

    //ReleaseCallback
    override fun onRelease() {
        // Called from the manager's loader thread or directly from onWindowFocusChanged, and
        // posting keeps fragment work on the main thread.
        uiHandler.sendMessage(Message.obtain(uiHandler, MSG_RELEASE))
    }

    //ImagePickListener
    override fun onImagePicked(position: Int) {
        // An out-of-range position yields the placeholder from getImageInfo rather than an
        // exception.
        val i = getImageInfo(position)
        val intent: Intent
        when (pickMode) {
            PICK_FOR_THIS_APP -> {
                // For this app the chosen Uri goes back in EXTRA_STREAM with RESULT_OK and the
                // picker closes.
                intent = android.content.Intent()
                intent.putExtra(Intent.EXTRA_STREAM, i)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
            PICK_FOR_OTHER_APP -> {
                val fragment = getImageGridFragment()!!
                // Saves the last visible grid cell so onResult can scroll back after the target
                // activity returns.
                fragment.lastPosition = fragment.viewBinding!!.gridView.lastVisiblePosition
                intent = Intent(targetAction)
                intent.putExtra(Intent.EXTRA_STREAM, i)
                intent.putExtra("CommonExtraName_isPro", isPro)
                intent.type = "image/*"
                startTargetActivity(intent, targetAction)
                // Uses the request code that onResult handles to refresh the grid and read back
                // the pro flag.
                launchIntent(intent, REQUEST_SELECT_MAIN_BITMAP)
                //clear
                getImageGridFragment()?.let {
                    it.viewBinding!!.gridView.adapter = null
                    it.gridPhotosUtil?.release()
                    it.gridPhotosUtil = null
                }
            }
        }
    }

    //ImageSource ======================

    override val imageCount: Int get() {
        return imageInfoList?.size ?: 0
    }

    override fun getImageInfo(index: Int): ImageInfoQueried {
        // An unloaded list or an index outside 0 until size returns a placeholder with orientation
        // 0 instead of throwing.
        return if (imageInfoList == null || index < 0 || index >= imageInfoList!!.size) {
            ImageInfoQueried(Uri.parse(""), 0)
        } else {
            imageInfoList!![index]
        }
    }

    //FolderDataSource ====================
    override fun getFolderCount(): Int {
        synchronized(ImageDataManager::class.java) {
            // Returns -1 while the cache is unbuilt, which differs from a built cache with zero
            // folders.
            return imageManager.cachedInfos?.size ?: -1
        }
    }

    override fun getFolder(position: Int): ImageItem {
        synchronized(ImageDataManager::class.java) {
            // Throws if the cache is null or the position is out of range.
            return imageManager.cachedInfos!![position]
        }
    }

    //FolderClickCallback===============
    override fun onFolderClick(position: Int) {
        val imageItem: ImageItem
        synchronized(ImageDataManager::class.java) {
            // Only the item read needs the lock, and the loader thread later looks the folder up
            // again by the same position.
            imageItem = imageManager.cachedInfos!![position]
        }
        folderName = imageItem.name
        nonUiHandler.sendMessage(Message.obtain(nonUiHandler, MSG_COLLECT, position))
    }

    override fun createDialogFragment(args: Bundle?): DialogFragment? {
        return null
    }

    //PickMode: PICK_FOR_THIS_APP or PICK_FOR_OTHER_APP
    private var pickMode = -1
    // Filled only in PICK_FOR_OTHER_APP mode, where the extra is required.
    private var targetAction = ""
    protected abstract fun startTargetActivity(intent: Intent, targetAction: String)

    protected fun getImageGridFragment(): ImagePickerFragment? {
        return supportFragmentManager.findFragmentByTag(TAG_IMG_GRID_FRAGMENT) as? ImagePickerFragment
    }

    // After the target activity returns, this recreates the adapter if needed and attaches a new
    // ImageLoader, undoing the clearing done in onImagePicked.
    override fun onResult(requestCode: Int, result: ActivityResult) {
        when (requestCode) {
            REQUEST_SELECT_MAIN_BITMAP -> {
                //refresh ImagePickerFragment
                getImageGridFragment()?.let {
                    if (it.imageAdapter == null) {
                        it.imageAdapter = it.ImageAdapter(
                            it.requireActivity(), it.imageSource, it.columnWidth
                        )
                    }
                    it.gridPhotosUtil = ImageLoader(
                        it.requireActivity(), it.viewBinding!!.gridView, it.imageAdapter!!, it.columnWidth
                    )
                    it.gridPhotosUtil!!.errorListener = it.loadingListener
                    it.viewBinding!!.gridView.adapter = it.imageAdapter!!
                    if (it.lastPosition >= 0) {
                        val count = it.imageSource!!.imageCount
                        // Clamps the saved position to the current count, so lastPosition 30 with
                        // 20 images scrolls to 19.
                        val p = if (it.lastPosition >= count) count - 1 else it.lastPosition
                        it.viewBinding!!.gridView.smoothScrollToPosition(p)
                    }
                }

                //consume ProVer
                val data = result.data ?: return
                val isProNew = data.getBooleanExtra(
                    "CommonExtraName_isPro", isPro
                )
                // Only a false-to-true change acts, destroying the ad controllers of both
                // fragments, and isPro is never lowered here.
                if (isProNew && !isPro) {
                    isPro = true

                    (supportFragmentManager.findFragmentByTag(TAG_FOLDER_LIST_FRAGMENT)
                            as? FolderListFragment)?.adController?.destroy()
                    getImageGridFragment()?.adController?.destroy()
                }
            }
        }
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentByTag(TAG_IMG_GRID_FRAGMENT)
        // A grid fragment that is a BaseBackToCloseFragment handles back completely, and the
        // activity finishes only when there is none.
        if (fragment != null && fragment is BaseBackToCloseFragment) {
            fragment.onBackPressed()
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Clears fragments restored under these tags, because the handlers add them again once
        // data is loaded.
        removeFragments(arrayOf(TAG_FOLDER_LIST_FRAGMENT, TAG_IMG_GRID_FRAGMENT))
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val container = LayoutInflater.from(context).inflate(R.layout.activity_single_image_picker, null, false) as RelativeLayout
        // missingId tracks which container check failed, so the exception names the absent view.
        var missingId = R.id.folder_list_container
        if (null != container.findViewById<LinearLayout?>(R.id.folder_list_container)) {
            missingId = R.id.img_grid_container
            if (null != container.findViewById<LinearLayout?>(R.id.img_grid_container)) {

                setContentView(container)

                imageManager = ImageDataManager.getInstance(context)

                intent.let {
                    isPro = it.getBooleanExtra("CommonExtraName_isPro", false)
                    pickMode = it.getIntExtra(PickImageActivityExtraName_PickImageFor, -1)
                    if (pickMode == PICK_FOR_OTHER_APP) {
                        // The PICK_FOR_OTHER_APP mode needs the target action extra, and the !!
                        // throws when it is absent.
                        targetAction = it.getStringExtra(PHP_ExtraName_TargetActivityAction)!!
                    }
                }

                uiHandler = UiHandler(this)
                val thread = HandlerThread("ImgPicker")
                thread.start()
                nonUiHandler = ImageLoadHandler(thread.looper)

                permissionGranted = false
                // Marks the lateinit fields as set, because onDestroy and onWindowFocusChanged
                // also run after an onCreate that threw.
                initialized = true

                return
            }
        }
        val name = container.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $name")

    }

    private var initialized = false

    override fun onDestroy() {
        if (initialized) {
            // Quitting drops any pending MSG_COLLECT before the manager is released.
            nonUiHandler.looper.quit()
            imageManager.release2()
        }
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_STORAGE_PERMISSIONS) {
            // An empty result, as on a cancelled request, or a denial closes the picker.
            if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                finish()
            }
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // This check repeats on every focus gain until granted, which covers returning from
            // the permission dialog.
            if (!permissionGranted && initialized) {
                // Android 13 and later use READ_MEDIA_IMAGES, and older versions use
                // WRITE_EXTERNAL_STORAGE.
                val p = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    Manifest.permission.READ_MEDIA_IMAGES
                } else {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                }
                if (ContextCompat.checkSelfPermission(this, p)
                    == PackageManager.PERMISSION_GRANTED) {
                    permissionGranted = true
                    showDialogFragment2(LoadingDialogFragment())
                    // The callback is registered and the cache checked under the class lock, then
                    // a new thread runs k_2 on the manager or, with a cache present, onRelease
                    // shows the folders at once.
                    synchronized(ImageDataManager::class.java) {
                        imageManager.callback = this
                        if (imageManager.cachedInfos == null) {
                            Thread(k_2(3, imageManager)).start()
                        } else {
                            onRelease()
                        }
                    }
                } else if (!permissionRequested) {
                    // The request is sent only once, and a denial is handled by
                    // onRequestPermissionsResult finishing the activity.
                    permissionRequested = true
                    ActivityCompat.requestPermissions(
                        this, arrayOf(p), REQUEST_STORAGE_PERMISSIONS
                    )
                }
            }
        }
    }

    companion object {
        //pick modes
        private const val PICK_FOR_THIS_APP = 100
        /**
         * PICK_FOR_OTHER_APP and the target action key are public for launching callers, and the
         * pick mode value 100 never collides with request code 100 because they are compared in
         * separate places.
         */
        const val PICK_FOR_OTHER_APP = 102

        //request code for startActivityForResult
        private const val REQUEST_SELECT_MAIN_BITMAP = 100

        //permission
        private const val REQUEST_STORAGE_PERMISSIONS = 200

        //PHP_Extra
        private const val PickImageActivityExtraName_PickImageFor =
            "PickImageFor"
        const val PHP_ExtraName_TargetActivityAction = "targetActivityAction"

        //Fragment Tag
        private const val TAG_FOLDER_LIST_FRAGMENT = "TagFolderList"
        private const val TAG_IMG_GRID_FRAGMENT = "TagImageGrid"

        //handler
        private const val MSG_RELEASE_ERROR = 3
        /**
         * The message codes are distinct because UiHandler and ImageLoadHandler each switch on
         * msg.what.
         */
        private const val MSG_RELEASE = 0
        private const val MSG_COLLECT = 6
        private const val MSG_REPLACE = 1
    }

    override fun onPageSelected(position: Int, fragment: Fragment) {
        // Selecting the folder list page closes the picker, while selecting the grid removes it to
        // go back to the folders.
        if (fragment is FolderListFragment) {
            finish()
        } else if (fragment is ImagePickerFragment) {
            removeFragment(fragment)
        }
    }
}
