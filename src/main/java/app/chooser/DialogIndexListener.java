/*
 * Dialog button handler that closes the dialog and reports to the fragment's prompt listener the
 * index fixed when the handler was built.
 */
package app.chooser;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class DialogIndexListener implements DialogInterface.OnClickListener {
    public final PromptDialogFragment fragment;
    public final int index;

    public DialogIndexListener(PromptDialogFragment promptDialogFragment, int index) {
        this.fragment = promptDialogFragment;
        // This index, not the clicked button index i, is what the listener receives.
        this.index = index;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int requestCode = PromptDialogFragment.DEFAULT_REQUEST_CODE;
        PromptDialogFragment promptDialogFragment = this.fragment;
        Intrinsics.checkNotNullParameter(promptDialogFragment, "this$0");
        dialogInterface.dismiss();
        PromptDialogFragment.PromptListener linstener = promptDialogFragment.getListener();
        Intrinsics.checkNotNull(linstener);
        // Example: a handler built with index 2 reports 2 for any button. A missing listener
        // throws NullPointerException at the check above, after the dismissal.
        linstener.onPromptClosed(this.index);
    }
}
