/*
 * Keeps the views of a prompt that asks the user to scroll for more options: a close button, a
 * demos container, an image with a position pointer and a top cover, two nested containers and the
 * prompt text. Like PointerPromptBinding, it keeps the root twice, as rootView and as layout, and
 * does no lookups.
 */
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
    public final FrameLayout rootView; // root
    public final TextView btnClose; // @id/btn_close
    public final LinearLayout demosContainer; // @id/demos_container
    public final FrameLayout layout; // the root again, as the fragment's layout
    public final ImageView img; // @id/img
    public final ImageView imgPosPointer; // @id/img_pos_pointer
    public final ImageView imgTopCover; // @id/img_top_cover
    public final LinearLayout mainContainer; // @id/main_container
    public final LinearLayout mainContentContainer; // @id/main_content_container
    public final TextView prompt; // @id/prompt

    /**
     * Only stores references. rootView and layout share a type and nothing here checks that they
     * are the same view. btnClose is typed as a TextView, not an ImageView.
     */
    public ScrollToMoreOptionsPromptBinding(@NonNull FrameLayout rootView, @NonNull TextView btnClose,
            @NonNull LinearLayout demosContainer, @NonNull FrameLayout layout, @NonNull ImageView img,
            @NonNull ImageView imgPosPointer, @NonNull ImageView imgTopCover,
            @NonNull LinearLayout mainContainer, @NonNull LinearLayout mainContentContainer,
            @NonNull TextView prompt) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.demosContainer = demosContainer;
        this.layout = layout;
        this.img = img;
        this.imgPosPointer = imgPosPointer;
        this.imgTopCover = imgTopCover;
        this.mainContainer = mainContainer;
        this.mainContentContainer = mainContentContainer;
        this.prompt = prompt;
    }
}
