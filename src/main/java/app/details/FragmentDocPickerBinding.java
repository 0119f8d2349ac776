package app.details;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;


/**
 * Views of fragment_doc_picker; SolraRenFragment looks them up and builds this.
 */
public final class FragmentDocPickerBinding {
    public final RelativeLayout g;          // root
    public final ListView h;                // @id/doc_tree
    public final LinearLayout i;            // @id/doc_tree_container
    public final ListView k;                // @id/list
    public final DropDownTitleBarBinding l; // @id/title_bar

    public FragmentDocPickerBinding(@NonNull RelativeLayout rootView, @NonNull ListView docTree,
            @NonNull LinearLayout docTreeContainer, @NonNull RelativeLayout fragmentDocPicker,
            @NonNull ListView list, @NonNull DropDownTitleBarBinding titleBar) {
        this.g = rootView;
        this.h = docTree;
        this.i = docTreeContainer;
        this.k = list;
        this.l = titleBar;
    }
}
