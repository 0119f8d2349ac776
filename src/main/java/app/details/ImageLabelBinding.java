/*
 * Binds a LinearLayout root with an img ImageView and a label TextView, found by id in bind, into
 * public final fields.
 */
package app.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenleza.mirror.R;

import androidx.viewbinding.ViewBindings;

public final class ImageLabelBinding {
    public final ImageView imageView;  // @id/img
    public final TextView labelView;   // @id/label

    public final LinearLayout rootView;

    public ImageLabelBinding(
            @NonNull ImageView imageView,
            @NonNull LinearLayout rootView,
            @NonNull TextView labelView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.labelView = labelView;
    }

    @NonNull
    public static ImageLabelBinding bind(@NonNull View rootView) {
        // Casting first means a root of another type throws a ClassCastException before any child
        // is checked, unlike IconLabelBinding.bind, which casts last.
        LinearLayout root = (LinearLayout) rootView;
        // Tracks the lookup in progress: img first, then label, so a missing label leaves
        // R.id.label for the error message below.
        int missingId = R.id.img;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img);
        if (imageView != null) {
            missingId = R.id.label;
            TextView labelView = (TextView) ViewBindings.findChildViewById(rootView, R.id.label);
            if (labelView != null) {
                return new ImageLabelBinding(
                        imageView,
                        root,
                        labelView);
            }
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
