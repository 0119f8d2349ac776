/*
 * Dialog button handler that only closes the dialog, whichever button was pressed.
 */
package app.chooser;

import android.content.DialogInterface;

public final class ScreenDismissListener implements DialogInterface.OnClickListener {

    public ScreenDismissListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int requestCode = RemoveConfirmDialogFragment.DEFAULT_REQUEST_CODE;
        dialogInterface.dismiss();
    }
}
