/*
 * Holds the two views of a toggle row found under its root. bind looks them up by id and builds
 * the binding only when both are there.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.fenleza.mirror.R;

/**
 * Views of list_item_single_line_toggle: a label and a toggle icon in a LinearLayout row.
 */
public final class ToggleItemBinding {
    public final LinearLayout root;
    public final TextView label;        // @id/label
    public final ImageView toggleIcon;  // @id/toggle_icon

    public ToggleItemBinding(@NonNull LinearLayout root, @NonNull TextView label,
            @NonNull ImageView toggleIcon) {
        this.root = root;
        this.label = label;
        this.toggleIcon = toggleIcon;
    }

    @NonNull
    public static ToggleItemBinding bind(@NonNull View rootView) {
        // missingId follows the lookup in progress, so the exception names the first view that was
        // not found.
        int missingId = R.id.label;
        TextView label = ViewBindings.findChildViewById(rootView, R.id.label);
        if (label != null) {
            missingId = R.id.toggle_icon;
            ImageView toggleIcon = ViewBindings.findChildViewById(rootView, R.id.toggle_icon);
            if (toggleIcon != null) {
                // The root must be a LinearLayout, or this cast throws.
                return new ToggleItemBinding((LinearLayout) rootView, label, toggleIcon);
            }
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        // A missing view ends in a NullPointerException that names its resource.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
