package app.details;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Views of fragment_scroll_to_show_more_options_prompt; ScrollToMoreOptionsFragment looks them up
 * and builds this.
 */
public final class ScrollToMoreOptionsPromptBinding {
    public final FrameLayout a;  // root
    public final TextView b;     // @id/btn_close
    public final LinearLayout c; // @id/demos_container
    public final FrameLayout d;  // the root again, as the fragment's layout
    public final ImageView e;    // @id/img
    public final ImageView f;    // @id/img_pos_pointer
    public final ImageView g;    // @id/img_top_cover
    public final LinearLayout h; // @id/main_container
    public final LinearLayout i; // @id/main_content_container
    public final TextView j;     // @id/prompt

    public ScrollToMoreOptionsPromptBinding(@NonNull FrameLayout rootView, @NonNull TextView btnClose,
            @NonNull LinearLayout demosContainer, @NonNull FrameLayout layout, @NonNull ImageView img,
            @NonNull ImageView imgPosPointer, @NonNull ImageView imgTopCover,
            @NonNull LinearLayout mainContainer, @NonNull LinearLayout mainContentContainer,
            @NonNull TextView prompt) {
        this.a = rootView;
        this.b = btnClose;
        this.c = demosContainer;
        this.d = layout;
        this.e = img;
        this.f = imgPosPointer;
        this.g = imgTopCover;
        this.h = mainContainer;
        this.i = mainContentContainer;
        this.j = prompt;
    }
}
