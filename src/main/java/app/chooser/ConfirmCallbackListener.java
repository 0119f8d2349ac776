/*
 * Dialog button handler that closes the dialog, then hands the fragment itself to its trial-limit
 * listener, when one is set.
 */
package app.chooser;

import android.content.DialogInterface;

import app.upgrade.TrialLimitListener;
import kotlin.jvm.internal.Intrinsics;

public final class ConfirmCallbackListener implements DialogInterface.OnClickListener {
    public final TrialLimitDialogFragment fragment;

    public ConfirmCallbackListener(TrialLimitDialogFragment trialLimitDialogFragment) {
        this.fragment = trialLimitDialogFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int requestCode = TrialLimitDialogFragment.DEFAULT_REQUEST_CODE;
        TrialLimitDialogFragment trialLimitDialogFragment = this.fragment;
        Intrinsics.checkNotNullParameter(trialLimitDialogFragment, "this$0");
        dialogInterface.dismiss();
        TrialLimitListener listener = trialLimitDialogFragment.getListener();
        // The listener is optional: without one, the click only closes the dialog. Passing the
        // fragment tells the listener which dialog was confirmed.
        if (listener != null) {
            listener.onTrialLimitConfirmed(trialLimitDialogFragment);
        }
    }
}
