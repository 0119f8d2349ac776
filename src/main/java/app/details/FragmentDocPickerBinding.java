/*
 * Keeps the views of the document picker page: a tree list inside its container, a second list,
 * and the drop-down title bar.
 */
package app.details;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;


/**
 * Views of fragment_doc_picker; SolraRenFragment looks them up and builds this.
 */
public final class FragmentDocPickerBinding {
    public final RelativeLayout rootView; // root
    /**
     * docTree sits inside docTreeContainer, while list is a separate ListView; both have the same
     * type, so nothing stops a caller from mixing up their adapters.
     */
    public final ListView docTree; // @id/doc_tree
    public final LinearLayout docTreeContainer; // @id/doc_tree_container
    public final ListView list; // @id/list
    /**
     * A nested binding rather than a view, so the title bar's buttons are reached through
     * titleBar's own fields.
     */
    public final DropDownTitleBarBinding titleBar; // @id/title_bar

    public FragmentDocPickerBinding(@NonNull RelativeLayout rootView, @NonNull ListView docTree,
            @NonNull LinearLayout docTreeContainer, @NonNull RelativeLayout fragmentDocPicker,
            @NonNull ListView list, @NonNull DropDownTitleBarBinding titleBar) {
        this.rootView = rootView;
        this.docTree = docTree;
        this.docTreeContainer = docTreeContainer;
        this.list = list;
        this.titleBar = titleBar;
    }
}
