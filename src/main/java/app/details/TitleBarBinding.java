/*
 * Holds the filter screen's title bar views in final fields. The flipper switches between two
 * bars. The main bar carries the back, enhance, vignette and apply controls and the sub label. The
 * sub bar's own views sit in the nested ApplyLabelBinding.
 */
package app.details;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;

/**
 * Views of fragment_filter's title bar (@id/title_bar, itself the flipper between main_title_bar
 * and sub_title_bar); FilterFragment looks them up and builds this.
 */
public final class TitleBarBinding {
    public final ImageView backButton;           // @id/btn_back
    public final LinearLayout enhanceButton;     // @id/btn_enhance
    public final LinearLayout vignetteButton;    // @id/btn_vignette
    /**
     * SubTitleClickListener calls showPrevious on this flipper to leave the sub bar and go back to
     * the main bar.
     */
    public final ViewFlipper flipper;            // @id/title_bar
    public final ImageView enhanceIcon;          // @id/img_enhance
    public final ImageView vignetteIcon;         // @id/img_vignette
    public final ImageView applyIcon;            // @id/main_title_bar_btn_apply
    /**
     * OriginalFilterClickListener sets this label's text to the original string resource.
     */
    public final TextView subLabel;              // @id/main_title_bar_sub_label
    public final ApplyLabelBinding subTitleBar;  // @id/sub_title_bar

    /**
     * Only stores its arguments; nothing is looked up here.
     */
    public TitleBarBinding(@NonNull ImageView backButton, @NonNull LinearLayout enhanceButton,
            @NonNull LinearLayout vignetteButton, @NonNull ViewFlipper flipper,
            @NonNull ImageView enhanceIcon, @NonNull ImageView vignetteIcon,
            @NonNull ImageView applyIcon, @NonNull TextView subLabel,
            @NonNull ApplyLabelBinding subTitleBar) {
        this.backButton = backButton;
        this.enhanceButton = enhanceButton;
        this.vignetteButton = vignetteButton;
        this.flipper = flipper;
        this.enhanceIcon = enhanceIcon;
        this.vignetteIcon = vignetteIcon;
        this.applyIcon = applyIcon;
        this.subLabel = subLabel;
        this.subTitleBar = subTitleBar;
    }
}
