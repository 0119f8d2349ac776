/*
 * Groups a ViewFlipper, two grid views each paired with a TitleBarBinding, and a RelativeLayout
 * kept as adViewContainer. There is no bind, so the caller supplies every part.
 */
package app.details;

import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;

import titlebar.TitleBarBinding;

public final class GridPagerBinding {
    public final TitleBarBinding stickerItemsTitleBar;
    public final GridView gridView1;
    public final ViewFlipper flipper;
    public final TitleBarBinding stickerMenusTitleBar;
    public final GridView gridView2;

    public final RelativeLayout adViewContainer;

    /**
     * The rootView argument is stored as adViewContainer. pane1 and pane2 go to
     * stickerItemsTitleBar and stickerMenusTitleBar, matching gridView1 and gridView2 in order.
     */
    public GridPagerBinding(
            @NonNull LinearLayout layout,
            @NonNull RelativeLayout rootView,
            @NonNull ViewFlipper viewFlipper,
            @NonNull GridView gridView1,
            @NonNull TitleBarBinding pane1,
            @NonNull GridView gridView2,
            @NonNull TitleBarBinding pane2) {
        this.adViewContainer = rootView;
        this.flipper = viewFlipper;
        this.gridView1 = gridView1;
        this.stickerItemsTitleBar = pane1;
        this.gridView2 = gridView2;
        this.stickerMenusTitleBar = pane2;
    }
}
