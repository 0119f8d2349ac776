/*
 * Binds a RelativeLayout root with a corner image and two text views, a main label and a sub
 * label, found by id in bind; the constructor only stores what it is given.
 */
package app.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenleza.mirror.R;

import androidx.viewbinding.ViewBindings;

public final class PopCornerBinding {
    public final ImageView cornerImage; // @id/img_pop_corner
    public final TextView mainLabel;    // @id/main_label
    public final TextView subLabel;     // @id/sub_label

    public final RelativeLayout rootView;

    public PopCornerBinding(
            @NonNull RelativeLayout rootView,
            @NonNull ImageView cornerImage,
            @NonNull TextView mainLabel,
            @NonNull TextView subLabel) {
        this.rootView = rootView;
        this.cornerImage = cornerImage;
        this.mainLabel = mainLabel;
        this.subLabel = subLabel;
    }

    @NonNull
    public static PopCornerBinding bind(@NonNull View rootView) {
        // The root is cast before any lookup, so a non-RelativeLayout root throws a
        // ClassCastException whether or not the children are present.
        RelativeLayout root = (RelativeLayout) rootView;
        // Order is img_pop_corner, main_label, sub_label, and missingId advances before each, so
        // with the image and main label found but no sub label, the message names sub_label.
        int missingId = R.id.img_pop_corner;
        ImageView cornerImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_pop_corner);
        if (cornerImage != null) {
            missingId = R.id.main_label;
            TextView mainLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.main_label);
            if (mainLabel != null) {
                missingId = R.id.sub_label;
                TextView subLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.sub_label);
                if (subLabel != null) {
                    return new PopCornerBinding(root, cornerImage, mainLabel, subLabel);
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
