/*
 * Dialog button handler that closes the dialog and passes an index fixed at construction to the
 * save-folder listener's OK callback.
 */
package app.chooser;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class IndexedClickListener implements DialogInterface.OnClickListener {
    public final SaveDirDialogFragment fragment;
    public final int index;

    public IndexedClickListener(SaveDirDialogFragment saveDirDialogFragment, int index) {
        this.fragment = saveDirDialogFragment;
        // The listener receives this stored index, never the clicked button index i.
        this.index = index;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int requestCode = SaveDirDialogFragment.DEFAULT_REQUEST_CODE;
        SaveDirDialogFragment saveDirDialogFragment = this.fragment;
        Intrinsics.checkNotNullParameter(saveDirDialogFragment, "this$0");
        dialogInterface.dismiss();
        SaveDirDialogFragment.SaveDirListener listener = saveDirDialogFragment.getListener();
        Intrinsics.checkNotNull(listener);
        // Example: a handler built with index 1 calls onOkClicked(1) for any button. The listener
        // must have been set, or the check above throws.
        listener.onOkClicked(this.index);
    }
}
