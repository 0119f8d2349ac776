package app.details;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.ads.q80;
import com.fenleza.common.widget.FooterBar0Kt;

/**
 * Top-level layout. It nests the actions, styles and point position bindings beside plain
 * containers, the footer bar and a q80 panel.
 */
public final class MainLayoutBinding {

    public final RelativeLayout rootView;

    public final ActionsLayoutBinding actionsLayout;
    public final StylesBarBinding stylesLayout;

    public final RelativeLayout containerLayout;
    public final LinearLayout footerLayout;
    public final FooterBar0Kt footerBar;

    public final LinearLayout optionsLayout;
    public final LinearLayout tabsLayout;
    public final PointPosBinding pointPosLayout;
    public final LinearLayout gridLayout;
    public final q80 panel;
    public final LinearLayout toolsLayout;

    public final RelativeLayout overlayLayout;

    /**
     * Every argument is required, and the arguments follow the field order. Several share the
     * LinearLayout type, so their order matters.
     */
    public MainLayoutBinding(@NonNull RelativeLayout rootView,
                             @NonNull ActionsLayoutBinding actionsLayout,
                             @NonNull StylesBarBinding stylesLayout,
                             @NonNull RelativeLayout containerLayout,
                             @NonNull LinearLayout footerLayout,
                             @NonNull FooterBar0Kt footerBar,
                             @NonNull LinearLayout optionsLayout,
                             @NonNull LinearLayout tabsLayout,
                             @NonNull PointPosBinding pointPosLayout,
                             @NonNull LinearLayout gridLayout,
                             @NonNull q80 panel,
                             @NonNull LinearLayout toolsLayout,
                             @NonNull RelativeLayout overlayLayout) {
        this.rootView = rootView;
        this.actionsLayout = actionsLayout;
        this.stylesLayout = stylesLayout;
        this.containerLayout = containerLayout;
        this.footerLayout = footerLayout;
        this.footerBar = footerBar;
        this.optionsLayout = optionsLayout;
        this.tabsLayout = tabsLayout;
        this.pointPosLayout = pointPosLayout;
        this.gridLayout = gridLayout;
        this.panel = panel;
        this.toolsLayout = toolsLayout;
        this.overlayLayout = overlayLayout;
    }
}
