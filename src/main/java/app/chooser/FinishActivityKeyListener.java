/*
 * Key handler for a dialog that finishes the activity it was built with.
 */
package app.chooser;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FinishActivityKeyListener implements DialogInterface.OnKeyListener {
    public final FragmentActivity activity;

    public FinishActivityKeyListener(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        int version = NoExternalStorageDialogFragment.VERSION;
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "$activity");
        // Neither the key code nor the action is checked, so any key, down or up, finishes the
        // activity. Returning false leaves the event unconsumed, so the dialog's own key handling
        // still runs.
        activity.finish();
        return false;
    }
}
