/*
 * Dialog button handler that closes the dialog, then tells the fragment's action listener that the
 * action was chosen.
 */
package app.chooser;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements DialogInterface.OnClickListener {
    public final ActionDialogFragment fragment;

    public ActionClickListener(ActionDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int requestCode = ActionDialogFragment.DEFAULT_REQUEST_CODE;
        ActionDialogFragment actionDialogFragment = this.fragment;
        Intrinsics.checkNotNullParameter(actionDialogFragment, "this$0");
        // The dialog closes first, so it is already gone if the check below throws.
        dialogInterface.dismiss();
        ActionDialogFragment.ActionListener linstener = actionDialogFragment.linstener;
        // The fragment's linstener must be set; a null one throws NullPointerException. The same
        // call is made whichever button index arrives.
        Intrinsics.checkNotNull(linstener);
        linstener.onActionClicked();
    }
}
