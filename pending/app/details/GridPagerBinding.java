package app.details;

import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;

import titlebar.TitleBarBinding;

/**
 * Two grid panes switched by a ViewFlipper, each grid paired with its own title bar binding.
 */
public final class GridPagerBinding {
    public final TitleBarBinding pane1;
    public final GridView gridView1;
    public final ViewFlipper viewFlipper;
    public final TitleBarBinding pane2;
    public final GridView gridView2;

    public final RelativeLayout rootView;

    /**
     * Arguments give each grid before its pane, unlike the field order, and the two GridView
     * arguments share a type.
     */
    public GridPagerBinding(
            @NonNull LinearLayout layout,
            @NonNull RelativeLayout rootView,
            @NonNull ViewFlipper viewFlipper,
            @NonNull GridView gridView1,
            @NonNull TitleBarBinding pane1,
            @NonNull GridView gridView2,
            @NonNull TitleBarBinding pane2) {
        this.rootView = rootView;
        this.viewFlipper = viewFlipper;
        this.gridView1 = gridView1;
        this.pane1 = pane1;
        this.gridView2 = gridView2;
        this.pane2 = pane2;
    }
}
