package com.google.android.gms.internal.ads;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * Binding of fragment_color_picker: a LinearLayout root that holds the panel shown (the HSV map
 * or the hex keypad). The int names the layout it binds.
 */
public final class ml0 {
    private final LinearLayout root;
    public final int kind;

    public ml0(@NonNull LinearLayout rootView, int kind, @NonNull LinearLayout container) {
        this.root = rootView;
        this.kind = kind;
    }

    @NonNull
    public LinearLayout a() {
        return root;
    }
}
