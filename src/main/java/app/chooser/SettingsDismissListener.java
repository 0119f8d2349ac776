/*
 * Dialog button handler that only closes the dialog, whichever button was pressed.
 */
package app.chooser;

import android.content.DialogInterface;

public final class SettingsDismissListener implements DialogInterface.OnClickListener {
    public SettingsDismissListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int requestCode = PromptDialogFragment.DEFAULT_REQUEST_CODE;
        dialogInterface.dismiss();
    }
}
