/*
 * Binding for the action-done prompt that holds five of its views. It only keeps the references it
 * is given and looks nothing up itself, so each field is whatever the caller passed.
 */
package app.details;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Views of fragment_on_action_done_prompt; ActionDonePromptFragment looks them up and builds this.
 */
public final class ActionDonePromptBinding {
    public final FrameLayout rootView; // root
    public final RelativeLayout btnClose; // @id/btn_close
    public final ImageView imgCompleted; // @id/img_completed
    public final TextView mainInfoLabel; // @id/main_info_label
    public final LinearLayout savedPrompt; // @id/saved_prompt

    /**
     * Arguments follow field order: root, close button, completed image, label, then saved row.
     * Two views of the same type swapped here would go unnoticed by the compiler.
     */
    public ActionDonePromptBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout btnClose,
            @NonNull ImageView imgCompleted, @NonNull TextView mainInfoLabel,
            @NonNull LinearLayout savedPrompt) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.imgCompleted = imgCompleted;
        this.mainInfoLabel = mainInfoLabel;
        this.savedPrompt = savedPrompt;
    }
}
