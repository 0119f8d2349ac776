/*
 * Binds the button row by finding its icon and label under the root view. It throws if either one
 * is absent.
 */
package app.buttonrow;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.fenleza.mirror.R;

/**
 * Views of a button row (btn_pick_fonts_folder): an icon and a label in a clickable LinearLayout.
 * The row is both the root and the click target (container).
 */
public final class ButtonRowBinding {
    public final LinearLayout root;
    public final LinearLayout container;
    public final ImageView icon;  // @id/icon
    public final TextView label;  // @id/label

    public ButtonRowBinding(@NonNull LinearLayout root, @NonNull LinearLayout container,
            @NonNull ImageView icon, @NonNull TextView label) {
        this.root = root;
        this.container = container;
        this.icon = icon;
        this.label = label;
    }

    @NonNull
    public static ButtonRowBinding bind(@NonNull View rootView) {
        // missingId follows the view being looked up, so the exception names the first one that
        // was not found.
        int missingId = R.id.icon;
        ImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
        if (icon != null) {
            missingId = R.id.label;
            TextView label = ViewBindings.findChildViewById(rootView, R.id.label);
            if (label != null) {
                // The cast assumes the root is a LinearLayout; any other root throws
                // ClassCastException.
                LinearLayout root = (LinearLayout) rootView;
                return new ButtonRowBinding(root, root, icon, label);
            }
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        // When the icon is found but the label is not, the message ends with the label's resource
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
