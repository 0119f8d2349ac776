package app.details;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Views of the done page's title bar (title_bar in fragment_done): the close button and the title.
 */
public final class DoneTitleBarBinding {
    public final LinearLayout a; // root
    public final LinearLayout b; // @id/title_bar
    public final ImageView c;    // @id/btn_close
    public final TextView d;     // @id/label

    public DoneTitleBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose, @NonNull TextView label,
            @NonNull LinearLayout titleBar) {
        this.a = rootView;
        this.b = titleBar;
        this.c = btnClose;
        this.d = label;
    }
}
