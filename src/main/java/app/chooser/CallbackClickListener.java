/*
 * Dialog button handler that closes the dialog, then reports the removal as confirmed to the
 * fragment's listener.
 */
package app.chooser;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class CallbackClickListener implements DialogInterface.OnClickListener {
    public final RemoveConfirmDialogFragment fragment;

    public CallbackClickListener(RemoveConfirmDialogFragment removeConfirmDialogFragment) {
        this.fragment = removeConfirmDialogFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int requestCode = RemoveConfirmDialogFragment.DEFAULT_REQUEST_CODE;
        RemoveConfirmDialogFragment removeConfirmDialogFragment = this.fragment;
        Intrinsics.checkNotNullParameter(removeConfirmDialogFragment, "this$0");
        // Dismissal happens before the listener lookup, so the dialog closes even if the listener
        // check then fails.
        dialogInterface.dismiss();
        RemoveConfirmDialogFragment.RemoveListener removeListener = removeConfirmDialogFragment.getListener();
        // A missing listener throws NullPointerException here. The same confirmation is sent
        // whichever button index arrives.
        Intrinsics.checkNotNull(removeListener);
        removeListener.onRemoveConfirmed();
    }
}
