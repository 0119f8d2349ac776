/*
 * Keeps the filter page's views: an ad container, the image display, and the title and footer bars
 * as nested bindings whose own fields hold their buttons. The caller finds everything and passes
 * it in.
 */
package app.details;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;


import com.fenleza.filter.widget.FilterViewKt;

/**
 * The binding of fragment_filter (the filters sub-page), built by FilterFragment.
 */
public final class FragmentFilterBinding {
    public final LinearLayout rootView; // root view
    public final RelativeLayout adViewContainer; // @id/ad_view_container
    public final FooterBarBinding footerBar; // @id/footer_bar
    public final LinearLayout rootLayout; // the root again
    public final FilterViewKt imgDisplayView; // @id/img_display_view
    public final TitleBarBinding titleBar; // @id/title_bar

    /**
     * Only stores references. Nothing here checks that rootLayout and rootView are the same view,
     * or that the nested bindings' views lie under rootView.
     */
    public FragmentFilterBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout adViewContainer, @NonNull FooterBarBinding footerBar,
            @NonNull LinearLayout rootLayout, @NonNull FilterViewKt imgDisplayView, @NonNull TitleBarBinding titleBar) {
        this.rootView = rootView;
        this.adViewContainer = adViewContainer;
        this.footerBar = footerBar;
        this.rootLayout = rootLayout;
        this.imgDisplayView = imgDisplayView;
        this.titleBar = titleBar;
    }
}
