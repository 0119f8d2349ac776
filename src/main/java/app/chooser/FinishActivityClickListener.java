/*
 * Dialog button handler that closes the dialog and then finishes the activity it was built with.
 */
package app.chooser;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FinishActivityClickListener implements DialogInterface.OnClickListener {
    public final FragmentActivity activity;

    public FinishActivityClickListener(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int version = NoExternalStorageDialogFragment.VERSION;
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "$activity");
        // Dismissing before finish closes the dialog before its activity ends. The finish happens
        // for any button index.
        dialogInterface.dismiss();
        activity.finish();
    }
}
