/*
 * Keeps a LinearLayout root, a RelativeLayout header, one grid view and its TitleBarBinding, all
 * passed in by the caller since there is no bind. Each argument lands in the field of the same
 * name.
 */
package app.details;

import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import titlebar.TitleBarBinding;

public final class GridPanelBinding {
    public final LinearLayout rootView;
    public final RelativeLayout header;
    public final GridView gridView;
    public final TitleBarBinding pane;

    public GridPanelBinding(@NonNull LinearLayout rootView,
                            @NonNull RelativeLayout header,
                            @NonNull GridView gridView,
                            @NonNull TitleBarBinding pane){
        this.rootView = rootView;
        this.header = header;
        this.gridView = gridView;
        this.pane = pane;
    }
}
