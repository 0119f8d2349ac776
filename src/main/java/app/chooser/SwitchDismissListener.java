/*
 * Dialog button handler that closes the dialog, with the kind fixed at construction choosing
 * between two close paths.
 */
package app.chooser;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class SwitchDismissListener implements DialogInterface.OnClickListener {
    public final int kind;

    public SwitchDismissListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Both paths end in dismiss and call no listener. Any kind other than 0 takes the second
        // path.
        switch (kind) {
            case 0:
                {
                    int requestCode = ActionDialogFragment.DEFAULT_REQUEST_CODE;
                    dialogInterface.dismiss();
                    return;
                }
            default:
                {
                    int requestCode = ContactDialogFragment.DEFAULT_REQUEST_CODE;
                    // Only this path checks the dialog for null first, throwing
                    // NullPointerException before dismissal if it is missing.
                    Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
                    dialogInterface.dismiss();
                    return;
                }
        }
    }
}
