/*
 * Handles a click on the install button by opening a store details page. Which of two packages it
 * opens depends on whether appName equals the square-output app name string.
 */
package actions;

import android.content.DialogInterface;

import app.chooser.AppStoreUtil;
import app.imagepicker.BaseDialogActivity;

import com.fenleza.mirror.R;

/**
 * The install button of the 'another app needed' dialog: opens the store page of the named app.
 */
public final class InstallAppClickListener implements DialogInterface.OnClickListener {
    public final BaseDialogActivity activity;
    public final String appName;

    public InstallAppClickListener(BaseDialogActivity activity, String appName) {
        this.activity = activity;
        this.appName = appName;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The square stickers need the square app; the others the photo app.
        String packageName = activity.getString(R.string.app_name__square_output).equals(appName)
                ? "com.fenleza.square" : "com.fenleza.pinstaphoto";
        // The comparison is exact. Any appName that does not match it, null included, opens the
        // second package.
        AppStoreUtil.PlayStoreLauncher.INSTANCE.openPlayStoreDetails(activity, packageName);
    }
}
