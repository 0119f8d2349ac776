/*
 * Keeps the rectangle clip page's views: an ad container, a clip view container, and nested
 * bindings for the clip items layer and the drop-down title bar.
 */
package app.details;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;


/**
 * Views of fragment_rect_clip; RectClipFragment looks them up and builds this.
 */
public final class RectClipBinding {
    public final LinearLayout root;
    public final RelativeLayout adViewContainer;   // @id/ad_view_container
    public final ClipArItemsLayerBinding clipArItemsLayer;             // @id/clip_ar_items_layer
    public final RelativeLayout clipViewContainer; // @id/clip_view_container
    /**
     * The same binding type the document picker uses for its title bar, so any change to
     * DropDownTitleBarBinding affects both pages.
     */
    public final DropDownTitleBarBinding titleBar; // @id/title_bar

    /**
     * Only stores references. adViewContainer and clipViewContainer share a type, so a swap
     * between them compiles.
     */
    public RectClipBinding(@NonNull LinearLayout root, @NonNull RelativeLayout adViewContainer,
            @NonNull ClipArItemsLayerBinding clipArItemsLayer, @NonNull RelativeLayout clipViewContainer,
            @NonNull DropDownTitleBarBinding titleBar) {
        this.root = root;
        this.adViewContainer = adViewContainer;
        this.clipArItemsLayer = clipArItemsLayer;
        this.clipViewContainer = clipViewContainer;
        this.titleBar = titleBar;
    }
}
