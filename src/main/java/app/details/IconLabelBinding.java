/*
 * Binds a LinearLayout root that holds an icon ImageView and a label TextView, looked up by id in
 * bind and stored in public fields for direct use.
 */
package app.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenleza.mirror.R;

import androidx.viewbinding.ViewBindings;

public final class IconLabelBinding {
    public final ImageView iconView;  // @id/icon
    public final TextView labelView; // @id/label

    public final LinearLayout rootView;

    public IconLabelBinding(
            @NonNull ImageView iconView,
            @NonNull LinearLayout rootView,
            @NonNull TextView labelView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.labelView = labelView;
    }

    /**
     * Looks up icon, then label; missingId is set before each lookup, so the thrown message names
     * the first id not found, e.g. label when only the icon exists. The root is cast only after
     * both lookups succeed.
     */
    @NonNull
    public static IconLabelBinding bind(@NonNull View rootView) {
        int missingId = R.id.icon;
        ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.icon);
        if (iconView != null) {
            missingId = R.id.label;
            TextView labelView = (TextView) ViewBindings.findChildViewById(rootView, R.id.label);
            if (labelView != null) {
                LinearLayout root = (LinearLayout) rootView;
                return new IconLabelBinding(
                        iconView,
                        root,
                        labelView);
            }
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
