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
    public final FrameLayout a;    // root
    public final RelativeLayout b; // @id/btn_close
    public final ImageView c;      // @id/img_completed
    public final TextView d;       // @id/main_info_label
    public final LinearLayout e;   // @id/saved_prompt

    public ActionDonePromptBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout btnClose,
            @NonNull ImageView imgCompleted, @NonNull TextView mainInfoLabel,
            @NonNull LinearLayout savedPrompt) {
        this.a = rootView;
        this.b = btnClose;
        this.c = imgCompleted;
        this.d = mainInfoLabel;
        this.e = savedPrompt;
    }
}
