/*
 * A deferred UI refresh whose kind is fixed at construction. It either rebuilds an activity's
 * options menu or asks a text input layout's edit field for a new layout pass.
 */
package androidx.activity;

import android.view.KeyEvent;

import com.google.android.material.textfield.TextInputLayout;

public final class d_2 implements Runnable {
    public final int g;
    public final KeyEvent.Callback h;

    /**
     * The callback must be a ComponentActivity when i is 0 and a TextInputLayout otherwise, or run
     * fails with a ClassCastException.
     */
    public d_2(KeyEvent.Callback callback, int i) {
        this.g = i;
        this.h = callback;
    }

    @Override
    public final void run() {
        // g selects the target: 0 is an activity, anything else a text input layout
        switch (this.g) {
            case 0:
                ((ComponentActivity) this.h).invalidateOptionsMenu();
                return;
            default:
                ((TextInputLayout) this.h).getEditText().requestLayout();
                return;
        }
    }
}
