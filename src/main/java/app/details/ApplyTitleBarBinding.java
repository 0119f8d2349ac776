/*
 * Binding that holds the apply title bar's views as they are passed in; it looks nothing up
 * itself.
 */
package app.details;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Views of an apply title bar (title_bar): apply and back icons and a label in a LinearLayout row.
 */
public final class ApplyTitleBarBinding {
    public final LinearLayout rootView; // root
    public final ImageView btnBack; // @id/btn_back
    public final ImageView btnApply; // @id/btn_apply
    public final TextView label; // @id/label

    /**
     * The apply icon comes before the back icon in the arguments, the reverse of field order, so
     * callers must pass apply second and back third.
     */
    public ApplyTitleBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnApply,
            @NonNull ImageView btnBack, @NonNull TextView label, @NonNull LinearLayout titleBar) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnApply = btnApply;
        this.label = label;
    }
}
