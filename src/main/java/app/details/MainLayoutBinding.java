/*
 * Builds the editor's main binding in one constructor call whose arguments each look up a child by
 * id through find, which throws on the first absent view. Children that have parts of their own,
 * such as the actions bar, styles bar and point position bar, go to their own bind methods, and
 * errors from those come from those methods. Java evaluates arguments left to right, so lookups
 * and nested binds run in the listed order and stop at the first failure.
 */
package app.details;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.fenleza.mirror.R;

import com.fenleza.common.widget.FooterBar0Kt;

/**
 * Binding of R.layout.fragment_collage, the mirror editor's main fragment: the title bar, the five
 * stacked layer containers inside the view components container, the action bars, the footer bar
 * and the banner container. Fields are named as the editor reads them.
 */
public final class MainLayoutBinding {

    public final RelativeLayout root;

    /**
     * Includes the action list, the options bar and both seek bar layer bindings, all built by
     * ActionsLayoutBinding.bind on this child.
     */
    public final ActionsLayoutBinding actionOptionsActionsBar;   // @id/action_options_actions_bar
    public final StylesBarBinding actionTabsStylesSelectionBar; // @id/action_tabs_styles_selection_bar

    public final RelativeLayout adViewContainer;         // @id/ad_view_container
    public final LinearLayout bkgViewContainer;          // @id/bkg_container
    public final FooterBar0Kt footerBar;                 // @id/footer_bar

    public final LinearLayout gridsViewContainer;        // @id/grids_container
    public final LinearLayout innerAreaViewContainer;    // @id/innerArea_container
    /**
     * Built by PointPosBinding.bind, which also requires the position index text and an included
     * 1d seek bar.
     */
    public final PointPosBinding linePtPosBar;           // @id/line_pt_pos_bar
    public final LinearLayout sbItemsViewContainer;      // @id/sb_container
    public final EditorTitleBarBinding titleBar;                           // @id/title_bar
    public final LinearLayout touchViewContainer;        // @id/touch_container

    /** The canvas area (@id/view_components_container), hidden while a save runs. */
    public final RelativeLayout progressView;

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
                             @NonNull EditorTitleBarBinding titleBar,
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

    /** Binds an inflated R.layout.fragment_collage (the reflection editor's main fragment uses it too). */
    @NonNull
    public static MainLayoutBinding bind(@NonNull View root) {
        // The root cast is the first argument, so a root that is not a RelativeLayout fails before
        // any child lookup. A missing child, e.g. sb_container, throws from find after the earlier
        // children and nested bindings have already succeeded.
        return new MainLayoutBinding((RelativeLayout) root,
                ActionsLayoutBinding.bind(find(root, R.id.action_options_actions_bar)),
                StylesBarBinding.bind(find(root, R.id.action_tabs_styles_selection_bar)),
                (RelativeLayout) find(root, R.id.ad_view_container),
                (LinearLayout) find(root, R.id.bkg_container),
                (FooterBar0Kt) find(root, R.id.footer_bar),
                (LinearLayout) find(root, R.id.grids_container),
                (LinearLayout) find(root, R.id.innerArea_container),
                PointPosBinding.bind(find(root, R.id.line_pt_pos_bar)),
                (LinearLayout) find(root, R.id.sb_container),
                EditorTitleBarBinding.a(find(root, R.id.title_bar)),
                (LinearLayout) find(root, R.id.touch_container),
                (RelativeLayout) find(root, R.id.view_components_container));
    }

    /**
     * Unlike the missingId chains in the other binders, each lookup checks itself, so the message
     * names exactly the id passed in; the caller still casts the result to the expected type.
     */
    private static View find(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // getResourceName turns the int id into its full resource name, using the root's
            // resources.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
