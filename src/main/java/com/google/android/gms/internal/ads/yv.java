package com.google.android.gms.internal.ads;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.details.PanelBinding;

/**
 * Views of fragment_done: the root and the save options panel (done_options_view).
 */
public final class yv {
    public final LinearLayout a;  // root
    public final PanelBinding b;  // @id/done_options_view

    public yv(@NonNull LinearLayout rootView, @NonNull PanelBinding doneOptionsView) {
        this.a = rootView;
        this.b = doneOptionsView;
    }
}
