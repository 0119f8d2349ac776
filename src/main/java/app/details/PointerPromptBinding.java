/*
 * Keeps the views of a prompt that points downward at a spot: a close button, three images, a
 * position pointer, a top cover, two nested containers and the prompt text. It does no lookups.
 * The caller passes every view, and the object keeps them for the prompt's code.
 */
package app.details;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Views of fragment_downward_pointer_prompt0; PointerPromptFragment looks them up and builds this.
 */
public final class PointerPromptBinding {
    public final FrameLayout rootView;
    public final TextView closeButton;               // @id/btn_close
    public final FrameLayout layout;                 // the root again, as the fragment's layout
    /**
     * img0 to img2 are separate fields, not an array, so code that treats them as a set must name
     * all three.
     */
    public final ImageView img0;                     // @id/img_0
    public final ImageView img1;                     // @id/img_1
    public final ImageView img2;                     // @id/img_2
    public final ImageView posPointer;               // @id/img_pos_pointer
    public final ImageView topCover;                 // @id/img_top_cover
    public final LinearLayout mainContainer;         // @id/main_container
    public final LinearLayout mainContentContainer;  // @id/main_content_container
    public final TextView promptText;                // @id/prompt

    /**
     * Eleven parameters, several of them sharing a type (five ImageViews, two FrameLayouts, two
     * LinearLayouts). The compiler cannot catch two of these swapped, so keep call sites in this
     * exact order.
     */
    public PointerPromptBinding(@NonNull FrameLayout rootView, @NonNull TextView closeButton,
            @NonNull FrameLayout layout, @NonNull ImageView img0, @NonNull ImageView img1,
            @NonNull ImageView img2, @NonNull ImageView posPointer, @NonNull ImageView topCover,
            @NonNull LinearLayout mainContainer, @NonNull LinearLayout mainContentContainer,
            @NonNull TextView promptText) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.layout = layout;
        this.img0 = img0;
        this.img1 = img1;
        this.img2 = img2;
        this.posPointer = posPointer;
        this.topCover = topCover;
        this.mainContainer = mainContainer;
        this.mainContentContainer = mainContentContainer;
        this.promptText = promptText;
    }
}
