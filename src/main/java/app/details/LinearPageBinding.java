/*
 * Wraps a page root together with an int kind and an untyped content object, so one class can
 * stand for several layouts.
 */
package app.details;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * A page binding shared by several layouts whose root is a LinearLayout: kind 11 is
 * fragment_color_picker (content is the root itself), kind 12 fragment_upgrade_to_pro_v1 (content is
 * the upgrade panel's UpgradeViewBinding).
 */
public final class LinearPageBinding {
    public final LinearLayout rootView; // root
    public final int kind;
    /**
     * Typed as Object, so users must check kind before casting; a wrong cast throws
     * ClassCastException.
     */
    public final Object content;

    public LinearPageBinding(@NonNull LinearLayout rootView, int kind, @NonNull Object content) {
        this.rootView = rootView;
        this.kind = kind;
        this.content = content;
    }

    @NonNull
    public LinearLayout root() {
        return rootView;
    }
}
