/*
 * Dialog button handler whose kind is fixed at construction. Every kind ends the same way, by
 * closing the dialog.
 */
package app.chooser;

import android.content.DialogInterface;

import com.fenleza.mirror.ui.StickerSelectionActivityKt;

public final class StickerSwitchClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public StickerSwitchClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Kind 0 and every other value both dismiss the dialog and do nothing else, so kind does
        // not change the outcome.
        switch (this.kind) {
            case 0:
                dialogInterface.dismiss();
                return;
            default:
                {
                    int requestCode = StickerSelectionActivityKt.AnotherAppDialogFragment.DEFAULT_REQUEST_CODE;
                    dialogInterface.dismiss();
                    return;
                }
        }
    }
}
