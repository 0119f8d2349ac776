/*
 * Dialog button handler that only closes the dialog, with no listener call.
 */
package app.chooser;

import android.content.DialogInterface;

public final class FolderDismissListener implements DialogInterface.OnClickListener {
    public FolderDismissListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int requestCode = TrialLimitDialogFragment.DEFAULT_REQUEST_CODE;
        dialogInterface.dismiss();
    }
}
