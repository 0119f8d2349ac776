/*
 * Dialog button handler that closes the dialog, then tells the fragment's listener that the user
 * chose to update.
 */
package app.chooser;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class GalleryClickListener implements DialogInterface.OnClickListener {
    public final AppTooOldDialogFragment fragment;

    public GalleryClickListener(AppTooOldDialogFragment appTooOldDialogFragment) {
        this.fragment = appTooOldDialogFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int version = AppTooOldDialogFragment.VERSION;
        AppTooOldDialogFragment appTooOldDialogFragment = this.fragment;
        Intrinsics.checkNotNullParameter(appTooOldDialogFragment, "this$0");
        // The dialog is dismissed before the listener check, so it closes even when that check
        // fails.
        dialogInterface.dismiss();
        AppTooOldDialogFragment.AppTooOldListener linstener = appTooOldDialogFragment.getListener();
        // A missing listener throws NullPointerException. The call is the same for any button
        // index.
        Intrinsics.checkNotNull(linstener);
        linstener.onUpdateClicked();
    }
}
