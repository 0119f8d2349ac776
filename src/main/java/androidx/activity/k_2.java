/*
 * Runs one of two jobs, chosen by the kind fixed at construction. Kind 2 refreshes a
 * BaseUiActivity and posts message 101 to its UI handler. Any other kind scans the external image
 * store for an ImageDataManager. The scan fills the manager's folder list with one entry per
 * folder, each with a cover image, and fills its map from folder key to that folder's images. It
 * then notifies the manager's release callback. From API 29 the folder key is the bucket id; below
 * that it is the parent directory path of each file.
 */
package androidx.activity;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;

import app.imagepicker.BaseUiActivity;
import app.mirror.ui.ImageItem;
import app.model.ImageDataManager;
import com.fenleza.common.widget.ImageInfoQueried;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * g chooses the job. h must be of the type that case casts to, otherwise a ClassCastException is
 * thrown. Kinds 0 and 1 (library code of androidx.activity and u2) wait in
 * pending/androidx/activity/k_2.java.
 */
public final class k_2 implements Runnable {
    public final int g;
    public final Object h;

    public k_2(int kind, Object target) {
        this.g = kind;
        this.h = target;
    }

    @Override
    public final void run() {
        // Only 2 is matched explicitly; every other value, 0 and 1 included, falls through to the
        // media scan.
        switch (this.g) {
            case 2:
                {
                    BaseUiActivity baseUiActivity = (BaseUiActivity) this.h;
                    int requestCode = BaseUiActivity.REQUEST_CODE;
                    Intrinsics.checkNotNullParameter(baseUiActivity, "this$0");
                    // updateUi runs before the handler is checked, so the UI refreshes even when
                    // uiHandler was never set. In that case the uninitialized-property exception
                    // is thrown and no message is posted.
                    baseUiActivity.updateUi();
                    Handler handler = baseUiActivity.uiHandler;
                    if (handler == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBaseUiHandler");
                        throw null;
                    }
                    // Message.obtain binds message 101 to this handler, so sendMessage queues it
                    // on that handler's looper.
                    handler.sendMessage(Message.obtain(handler, 101));
                    return;
                }
            default:
                {
                    // Collects the image folders and their images from the media store
                    ImageDataManager imageDataManager = (ImageDataManager) this.h;
                    Intrinsics.checkNotNullParameter(imageDataManager, "this$0");
                    // The manager's context must have been set; a null context fails here, before
                    // any query or callback.
                    Context context = imageDataManager.context;
                    Intrinsics.checkNotNull(context);
                    ArrayList<ImageItem> cachedInfos = imageDataManager.cachedInfos;
                    // Each result container is created only when null. Existing ones are kept and
                    // appended to, so entries from an earlier run stay in place.
                    imageDataManager.cachedInfos = cachedInfos == null ? new ArrayList<>() : cachedInfos;
                    HashMap<String, ArrayList<ImageInfoQueried>> imageInfoMap = imageDataManager.imageInfoMap;
                    imageDataManager.imageInfoMap = imageInfoMap == null ? new HashMap<>() : imageInfoMap;
                    // From API 29, folders are grouped by the bucket columns; older releases
                    // derive each folder from the parent directory of the _data file path.
                    if (Build.VERSION.SDK_INT >= 29) {
                        ArrayList<ImageItem> folderItems = imageDataManager.cachedInfos;
                        Intrinsics.checkNotNull(folderItems);
                        HashMap<String, ArrayList<ImageInfoQueried>> imageMap = imageDataManager.imageInfoMap;
                        Intrinsics.checkNotNull(imageMap);
                        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        Intrinsics.checkNotNullExpressionValue(uri, "EXTERNAL_CONTENT_URI");
                        String[] projection = {"bucket_id", "bucket_display_name", "_id", "orientation"};
                        Cursor cursor;
                        try {
                            // Rows come newest first by date_modified, so the first row met for a
                            // folder supplies its cover and each image list is ordered newest
                            // first. A failing query is logged and treated as having no cursor.
                            cursor = context.getContentResolver().query(uri, projection, null, null, "date_modified DESC");
                        } catch (Exception e) {
                            e.printStackTrace();
                            cursor = null;
                        }
                        Intrinsics.checkNotNullParameter(new StringBuilder("is cursor == null ? ").append(cursor == null).toString(), "log");
                        // With no cursor, the containers keep their prior contents and control
                        // goes straight to the release callback.
                        if (cursor != null) {
                            Intrinsics.checkNotNullParameter("cursor.getCount() = " + cursor.getCount(), "log");
                            if (cursor.getCount() == 0) {
                                cursor.close();
                            }
                            // Holds bucket ids in first-seen order. Because contains is a linear
                            // scan, the cost grows with rows times buckets.
                            ArrayList<String> bucketKeys = new ArrayList<>();
                            // Buckets seen so far only without a display name, with their first image
                            ArrayList<String> nullNameKeys = new ArrayList<>();
                            // Holds one placeholder entry per unnamed bucket, keyed by bucket id,
                            // carrying that bucket's newest image until a name turns up.
                            HashMap<String, ImageItem> pendingItems = new HashMap<>();
                            while (true) {
                                // Any exception from a row ends the scan, including the null
                                // checks below; rows read before it keep their effects.
                                try {
                                    if (!cursor.moveToNext()) {
                                        break;
                                    }
                                    // A null bucket_id or _id fails its check and stops the scan
                                    // at that row. A null display name is allowed and handled
                                    // below.
                                    String bucketId = cursor.getString(cursor.getColumnIndex("bucket_id"));
                                    Intrinsics.checkNotNullExpressionValue(bucketId,
                                            "cursor.getString(cursor.\u2026ndex(columnNameBucketId))");
                                    String bucketName = cursor.getString(cursor.getColumnIndex("bucket_display_name"));
                                    String imageId = cursor.getString(cursor.getColumnIndex("_id"));
                                    Intrinsics.checkNotNullExpressionValue(imageId,
                                            "cursor.getString(cursor.\u2026Index(columnNameImageId))");
                                    int orientation = cursor.getInt(cursor.getColumnIndex("orientation"));
                                    // The first row of a bucket decides how the bucket is listed.
                                    // With a name it gets its folder entry at once; without one it
                                    // is parked in nullNameKeys and pendingItems.
                                    if (!bucketKeys.contains(bucketId)) {
                                        bucketKeys.add(bucketId);
                                        if (bucketName != null) {
                                            Uri imageUri = Uri.withAppendedPath(uri, imageId);
                                            Intrinsics.checkNotNullExpressionValue(imageUri, "withAppendedPath(uri, imageId)");
                                            ImageInfoQueried imageInfo = new ImageInfoQueried(imageUri, orientation);
                                            folderItems.add(new ImageItem(bucketId, bucketName, imageInfo));
                                        } else {
                                            nullNameKeys.add(bucketId);
                                            Uri imageUri = Uri.withAppendedPath(uri, imageId);
                                            Intrinsics.checkNotNullExpressionValue(imageUri, "withAppendedPath(uri, imageId)");
                                            ImageInfoQueried imageInfo = new ImageInfoQueried(imageUri, orientation);
                                            // The placeholder's name never reaches folderItems,
                                            // because both later paths build a new ImageItem with
                                            // a real or generated name.
                                            pendingItems.put(bucketId, new ImageItem(bucketId, "\"", imageInfo));
                                        }
                                    } else if (nullNameKeys.contains(bucketId) && bucketName != null) {
                                        ImageItem pendingItem = pendingItems.get(bucketId);
                                        Intrinsics.checkNotNull(pendingItem);
                                        ImageInfoQueried pendingInfo = pendingItem.info;
                                        // Rebuilds the cover Uri by re-parsing the parked Uri's
                                        // string form.
                                        Uri parsedUri = Uri.parse(pendingInfo.uri.toString());
                                        Intrinsics.checkNotNullExpressionValue(parsedUri, "parse(imageInfoQueried.uri.toString())");
                                        ImageInfoQueried imageInfo = new ImageInfoQueried(parsedUri, pendingInfo.orientation);
                                        folderItems.add(new ImageItem(bucketId, bucketName, imageInfo));
                                        nullNameKeys.remove(bucketId);
                                        pendingItems.remove(bucketId);
                                    }
                                    // Every row, named or not, appends its image to its bucket's
                                    // list, so the cover is also that list's first element.
                                    if (!imageMap.containsKey(bucketId)) {
                                        imageMap.put(bucketId, new ArrayList<>());
                                    }
                                    ArrayList<ImageInfoQueried> images = imageMap.get(bucketId);
                                    Intrinsics.checkNotNull(images);
                                    Uri imageUri = Uri.withAppendedPath(uri, imageId);
                                    Intrinsics.checkNotNullExpressionValue(imageUri, "withAppendedPath(uri, imageId)");
                                    images.add(new ImageInfoQueried(imageUri, orientation));
                                } catch (Exception e) {
                                    Intrinsics.checkNotNullParameter("e = " + e, "log");
                                    break;
                                }
                            }
                            cursor.close();
                            // Buckets that never got a name are listed as Unknown(i), numbered by
                            // their order in nullNameKeys. With parked buckets A and C this gives
                            // Unknown(0) and Unknown(1); the numbering restarts at 0 on each run.
                            if (!nullNameKeys.isEmpty()) {
                                int size = nullNameKeys.size();
                                for (int index = 0; index < size; index++) {
                                    String key = nullNameKeys.get(index);
                                    Intrinsics.checkNotNullExpressionValue(key, "nullFolderNameFolderKeyList[index]");
                                    ImageItem pendingItem = pendingItems.get(key);
                                    Intrinsics.checkNotNull(pendingItem);
                                    String name = "Unknown(" + index + ")";
                                    ImageInfoQueried pendingInfo = pendingItem.info;
                                    Uri parsedUri = Uri.parse(pendingInfo.uri.toString());
                                    Intrinsics.checkNotNullExpressionValue(parsedUri, "parse(imageInfoQueried.uri.toString())");
                                    ImageInfoQueried imageInfo = new ImageInfoQueried(parsedUri, pendingInfo.orientation);
                                    folderItems.add(new ImageItem(key, name, imageInfo));
                                }
                            }
                            pendingItems.clear();
                            nullNameKeys.clear();
                            if (!folderItems.isEmpty()) {
                                // The final folder order follows ImageItem.NameComparator, not
                                // recency.
                                Collections.sort(folderItems, new ImageItem.NameComparator());
                            }
                        }
                    } else {
                        ArrayList<ImageItem> folderItems = imageDataManager.cachedInfos;
                        Intrinsics.checkNotNull(folderItems);
                        HashMap<String, ArrayList<ImageInfoQueried>> imageMap = imageDataManager.imageInfoMap;
                        Intrinsics.checkNotNull(imageMap);
                        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        Intrinsics.checkNotNullExpressionValue(uri, "EXTERNAL_CONTENT_URI");
                        // Below API 29, the file path in _data stands in for the bucket columns.
                        String[] projection = {"_data", "_id", "orientation"};
                        Cursor cursor;
                        try {
                            cursor = context.getContentResolver().query(uri, projection, null, null, "date_modified DESC");
                        } catch (Exception e) {
                            e.printStackTrace();
                            cursor = null;
                        }
                        Intrinsics.checkNotNullParameter(new StringBuilder("is cursor == null ? ").append(cursor == null).toString(), "log");
                        if (cursor != null) {
                            Intrinsics.checkNotNullParameter("cursor.getCount() = " + cursor.getCount(), "log");
                            if (cursor.getCount() == 0) {
                                cursor.close();
                            }
                            // Holds parent directory paths in first-seen order; each path is both
                            // the folder key and the imageMap key.
                            ArrayList<String> folderPaths = new ArrayList<>();
                            while (true) {
                                try {
                                    if (!cursor.moveToNext()) {
                                        break;
                                    }
                                    // A null _data or _id fails its check and ends the scan at
                                    // that row.
                                    String imageData = cursor.getString(cursor.getColumnIndex("_data"));
                                    Intrinsics.checkNotNullExpressionValue(imageData, "cursor.getString(cursor.\u2026dex(columnNameImageData))");
                                    String imageId = cursor.getString(cursor.getColumnIndex("_id"));
                                    Intrinsics.checkNotNullExpressionValue(imageId, "cursor.getString(cursor.\u2026Index(columnNameImageId))");
                                    int orientation = cursor.getInt(cursor.getColumnIndex("orientation"));
                                    File parentFile = new File(imageData).getParentFile();
                                    // Rows whose file has no parent, or whose parent is not an
                                    // existing directory, are dropped from both the folder list
                                    // and imageMap. Example: /storage/emulated/0/DCIM/Camera/a.jpg
                                    // gives key /storage/emulated/0/DCIM/Camera and name Camera.
                                    if (parentFile != null && parentFile.isDirectory()) {
                                        String path = parentFile.getPath();
                                        Intrinsics.checkNotNullExpressionValue(path, "folder.path");
                                        // Folders are told apart by full path, so two directories
                                        // with the same name become two entries with the same
                                        // display name.
                                        if (!folderPaths.contains(path)) {
                                            folderPaths.add(path);
                                            String name = parentFile.getName();
                                            Intrinsics.checkNotNullExpressionValue(name, "folder.name");
                                            Uri imageUri = Uri.withAppendedPath(uri, imageId);
                                            Intrinsics.checkNotNullExpressionValue(imageUri, "withAppendedPath(uri, imageId)");
                                            ImageInfoQueried imageInfo = new ImageInfoQueried(imageUri, orientation);
                                            folderItems.add(new ImageItem(path, name, imageInfo));
                                        }
                                        if (!imageMap.containsKey(path)) {
                                            imageMap.put(path, new ArrayList<>());
                                        }
                                        ArrayList<ImageInfoQueried> images = imageMap.get(path);
                                        Intrinsics.checkNotNull(images);
                                        Uri imageUri = Uri.withAppendedPath(uri, imageId);
                                        Intrinsics.checkNotNullExpressionValue(imageUri, "withAppendedPath(uri, imageId)");
                                        images.add(new ImageInfoQueried(imageUri, orientation));
                                    }
                                } catch (Exception e) {
                                    Intrinsics.checkNotNullParameter("e = " + e, "log");
                                    break;
                                }
                            }
                            cursor.close();
                            if (!folderItems.isEmpty()) {
                                Collections.sort(folderItems, new ImageItem.NameComparator());
                            }
                        }
                    }
                    // Reached after either branch, even when the query failed. The callback is
                    // read and run under the ImageDataManager class lock, on whatever thread runs
                    // this job.
                    synchronized (ImageDataManager.class) {
                        ImageDataManager.ReleaseCallback callback = imageDataManager.callback;
                        if (callback != null) {
                            callback.onRelease();
                        }
                    }
                    return;
                }
        }
    }
}
