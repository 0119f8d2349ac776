/*
 * Holds the share screen's views so callers reach them without repeated lookups. It only stores
 * the references given to its constructor.
 */
package app.binding;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import titlebar.TitleBarBinding;

/**
 * Views of fragment_share_image: the share-target grid over its background, and the title bar.
 */
public final class ShareImageBinding {
    public final RelativeLayout root;
    public final GridView shareItemGrid;  // @id/share_item_grid
    public final View shareItemsBkg;  // @id/share_items_bkg
    public final RelativeLayout shareItemsContainer;  // @id/share_items_container
    public final TitleBarBinding titleBar;  // @id/title_bar

    /**
     * Stores the given views as they are, with no lookup or check of its own. The caller must
     * therefore pass views taken from the same inflated layout.
     */
    public ShareImageBinding(@NonNull RelativeLayout root, @NonNull GridView shareItemGrid,
            @NonNull View shareItemsBkg, @NonNull RelativeLayout shareItemsContainer,
            @NonNull TitleBarBinding titleBar) {
        this.root = root;
        this.shareItemGrid = shareItemGrid;
        this.shareItemsBkg = shareItemsBkg;
        this.shareItemsContainer = shareItemsContainer;
        this.titleBar = titleBar;
    }
}
