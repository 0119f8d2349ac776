package app.details;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.ads.q80;
import com.fenleza.common.widget.FooterBar0Kt;

/**
 * Binding of R.layout.fragment_collage, the mirror editor's main fragment: the title bar, the five
 * stacked layer containers inside the view components container, the action bars, the footer bar
 * and the banner container. Fields are named as the editor reads them.
 */
public final class MainLayoutBinding {

    public final RelativeLayout root;

    public final ActionsLayoutBinding actionOptionsActionsBar;   // @id/action_options_actions_bar
    public final StylesBarBinding actionTabsStylesSelectionBar; // @id/action_tabs_styles_selection_bar

    public final RelativeLayout adViewContainer;         // @id/ad_view_container
    public final LinearLayout bkgViewContainer;          // @id/bkg_container
    public final FooterBar0Kt footerBar;                 // @id/footer_bar

    public final LinearLayout gridsViewContainer;        // @id/grids_container
    public final LinearLayout innerAreaViewContainer;    // @id/innerArea_container
    public final PointPosBinding linePtPosBar;           // @id/line_pt_pos_bar
    public final LinearLayout sbItemsViewContainer;      // @id/sb_container
    public final q80 titleBar;                           // @id/title_bar
    public final LinearLayout touchViewContainer;        // @id/touch_container

    /** The canvas area (@id/view_components_container), hidden while a save runs. */
    public final RelativeLayout progressView;

    /**
     * Every argument is required, and the arguments follow the field order. Several share the
     * LinearLayout type, so their order matters.
     */
    public MainLayoutBinding(@NonNull RelativeLayout root,
                             @NonNull ActionsLayoutBinding actionOptionsActionsBar,
                             @NonNull StylesBarBinding actionTabsStylesSelectionBar,
                             @NonNull RelativeLayout adViewContainer,
                             @NonNull LinearLayout bkgViewContainer,
                             @NonNull FooterBar0Kt footerBar,
                             @NonNull LinearLayout gridsViewContainer,
                             @NonNull LinearLayout innerAreaViewContainer,
                             @NonNull PointPosBinding linePtPosBar,
                             @NonNull LinearLayout sbItemsViewContainer,
                             @NonNull q80 titleBar,
                             @NonNull LinearLayout touchViewContainer,
                             @NonNull RelativeLayout progressView) {
        this.root = root;
        this.actionOptionsActionsBar = actionOptionsActionsBar;
        this.actionTabsStylesSelectionBar = actionTabsStylesSelectionBar;
        this.adViewContainer = adViewContainer;
        this.bkgViewContainer = bkgViewContainer;
        this.footerBar = footerBar;
        this.gridsViewContainer = gridsViewContainer;
        this.innerAreaViewContainer = innerAreaViewContainer;
        this.linePtPosBar = linePtPosBar;
        this.sbItemsViewContainer = sbItemsViewContainer;
        this.titleBar = titleBar;
        this.touchViewContainer = touchViewContainer;
        this.progressView = progressView;
    }
}
