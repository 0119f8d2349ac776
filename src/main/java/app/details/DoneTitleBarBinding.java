/*
 * Keeps the done page's title bar views after they are found elsewhere, so the close button and
 * the title can be wired without repeated lookups.
 */
package app.details;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Views of the done page's title bar (title_bar in fragment_done): the close button and the title.
 */
public final class DoneTitleBarBinding {
    public final LinearLayout rootView; // root
    public final LinearLayout titleBar; // @id/title_bar
    public final ImageView btnClose; // @id/btn_close
    public final TextView label; // @id/label

    /**
     * The parameter order (root, close, label, title bar) differs from the field order, so callers
     * must pass titleBar last.
     */
    public DoneTitleBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose, @NonNull TextView label,
            @NonNull LinearLayout titleBar) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.btnClose = btnClose;
        this.label = label;
    }
}
