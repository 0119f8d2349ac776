package app.details;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * A page binding shared by several layouts whose root is a LinearLayout: kind 11 is
 * fragment_color_picker (i is the root itself), kind 12 fragment_upgrade_to_pro_v1 (i is the
 * upgrade panel's UpgradeViewBinding).
 */
public final class LinearPageBinding {
    public final LinearLayout g; // root
    public final int h;          // kind
    public final Object i;

    public LinearPageBinding(@NonNull LinearLayout rootView, int kind, @NonNull Object i) {
        this.g = rootView;
        this.h = kind;
        this.i = i;
    }

    @NonNull
    public LinearLayout a() {
        return g;
    }
}
