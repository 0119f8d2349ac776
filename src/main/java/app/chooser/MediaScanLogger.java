/*
 * Media scan completion callback that formats the scanned path and the content Uri reported for it
 * into a single text.
 */
package app.chooser;

import android.media.MediaScannerConnection;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class MediaScanLogger implements MediaScannerConnection.OnScanCompletedListener {
    public MediaScanLogger() {
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        // The uri may be null when the scan could not add the file.
        Intrinsics.checkNotNullParameter("path = " + path + ", uri = " + uri, "log");
    }
}
