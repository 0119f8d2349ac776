/*
 * Finds and keeps the icon and label of a document row under the row's root. The static method a
 * checks the icon first, then the label, and throws with the name of whichever one it fails to
 * find first.
 */
package app.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.fenleza.mirror.R;

/**
 * Views of a list_item_doc row (SolraRenFragment.FileListAdapter): an icon and a label in a LinearLayout.
 */
public final class ListItemDocBinding {
    public final LinearLayout rootView; // root
    public final ImageView icon; // @id/icon
    public final TextView label; // @id/label

    public ListItemDocBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView label) {
        this.rootView = rootView;
        this.icon = icon;
        this.label = label;
    }

    /**
     * Nothing is cached; every call repeats both subtree searches. missingId is updated before
     * each lookup, so a row that has an icon but no label reports R.id.label.
     */
    @NonNull
    public static ListItemDocBinding a(@NonNull View rootView) {
        int missingId = R.id.icon;
        ImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
        if (icon != null) {
            missingId = R.id.label;
            TextView label = ViewBindings.findChildViewById(rootView, R.id.label);
            if (label != null) {
                // The cast assumes a LinearLayout root; any other row root type throws
                // ClassCastException here, after both lookups have succeeded.
                return new ListItemDocBinding((LinearLayout) rootView, icon, label);
            }
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
