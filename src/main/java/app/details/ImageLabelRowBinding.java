/*
 * Has the same shape as ImageLabelBinding, an img ImageView and a label TextView under a
 * LinearLayout root, but its constructor takes the root first. bind finds img then label and casts
 * the root only on success.
 */
package app.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenleza.mirror.R;

import androidx.viewbinding.ViewBindings;

public final class ImageLabelRowBinding {
    public final ImageView imageView;
    public final TextView labelView;

    public final LinearLayout rootView;

    public ImageLabelRowBinding(@NonNull LinearLayout rootView,
                                @NonNull  ImageView imageView,
                                @NonNull TextView labelView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.labelView = labelView;
    }

    @NonNull
    public static ImageLabelRowBinding bind(@NonNull View rootView) {
        // If img is absent the message names img; if only label is absent, missingId has moved to
        // label, so exactly one id is reported per failure.
        int missingId = R.id.img;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img);
        if (imageView != null) {
            missingId = R.id.label;
            TextView  labelView  = (TextView) ViewBindings.findChildViewById(rootView, R.id.label);
            if (labelView != null) {
                return new ImageLabelRowBinding((LinearLayout) rootView, imageView, labelView);
            }
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
