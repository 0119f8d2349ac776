/*
 * Pairs the done page's root with the binding of its save options panel, so the panel's views are
 * reached through doneOptionsView.
 */
package app.details;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;


/**
 * Views of fragment_done: the root and the save options panel (done_options_view).
 */
public final class FragmentDoneBinding {
    public final LinearLayout rootView; // root
    public final PanelBinding doneOptionsView; // @id/done_options_view

    public FragmentDoneBinding(@NonNull LinearLayout rootView, @NonNull PanelBinding doneOptionsView) {
        this.rootView = rootView;
        this.doneOptionsView = doneOptionsView;
    }
}
