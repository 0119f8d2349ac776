/*
 * Holds the views of an add-item page, looked up once by id under its root. bind checks each
 * required view in turn and builds the binding only if all of them are found.
 */
package com.fenleza.mirror.databinding;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.fenleza.mirror.R;

/**
 * The add-item pages (fragment_add_new_sbitem, fragment_add_new_sb_cai_item): a title, a grid of
 * icons and a close button.
 */
public final class FragmentAddNewSbCaiItemBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView titleBar;
    @NonNull
    public final GridView grid;
    @NonNull
    public final View btnClose;

    /**
     * The constructor is private, so bind is the only way to make one.
     */
    private FragmentAddNewSbCaiItemBinding(@NonNull LinearLayout root, @NonNull TextView titleBar,
                                           @NonNull GridView grid, @NonNull View btnClose) {
        this.rootView = root;
        this.titleBar = titleBar;
        this.grid = grid;
        this.btnClose = btnClose;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAddNewSbCaiItemBinding bind(@NonNull View rootView) {
        // id always holds the id looked up last, so on failure the message names the first view
        // that was not found.
        int id = R.id.title_bar;
        TextView titleBar = ViewBindings.findChildViewById(rootView, id);
        if (titleBar != null) {
            id = R.id.grid;
            GridView grid = ViewBindings.findChildViewById(rootView, id);
            if (grid != null) {
                id = R.id.btn_close;
                View btnClose = ViewBindings.findChildViewById(rootView, id);
                if (btnClose != null) {
                    // The root must be a LinearLayout, or this cast throws.
                    return new FragmentAddNewSbCaiItemBinding((LinearLayout) rootView, titleBar, grid, btnClose);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view ends in a NullPointerException with its resource name, never in a binding
        // with null fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
