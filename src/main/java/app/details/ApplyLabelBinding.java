/*
 * Holds an apply button, a label and two layout fields for a small row. bind finds btn_apply and
 * label under a LinearLayout root and uses that root for both rootLayout and container. A second
 * constructor takes a FrameLayout and a GridView instead, which the wider field types View and
 * ViewGroup let it store.
 */
package app.details;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenleza.mirror.R;

import androidx.viewbinding.ViewBindings;

public final class ApplyLabelBinding {
    public final View applyButton;
    public final TextView label;
    public final LinearLayout rootLayout;
    public final ViewGroup container;

    /**
     * Not used by bind; callers building this variant supply all four views themselves.
     */
    public ApplyLabelBinding(@NonNull FrameLayout applyButton,
                             @NonNull TextView label,
                             @NonNull LinearLayout rootLayout,
                             @NonNull GridView container) {
        this.applyButton = applyButton;
        this.label = label;
        this.rootLayout = rootLayout;
        this.container = container;
    }

    public ApplyLabelBinding(@NonNull ImageView applyButton,
                             @NonNull LinearLayout rootLayout,
                             @NonNull LinearLayout container,
                             @NonNull TextView label) {
        this.rootLayout = rootLayout;
        this.applyButton = applyButton;
        this.label = label;
        this.container = container;
    }


    @NonNull
    public static ApplyLabelBinding bind(@NonNull View rootView) {
        // find views by id
        int missingId = R.id.btn_apply;
        // Lookup order is btn_apply then label, and missingId follows it so the error names the
        // first absent id.
        ImageView applyButton = (ImageView) ViewBindings.findChildViewById(rootView, R.id.btn_apply);
        if (applyButton != null) {
            missingId = R.id.label;
            TextView label = (TextView) ViewBindings.findChildViewById(rootView, R.id.label);
            if (label != null) {
                // the root serves as both the layout and the container
                LinearLayout root = (LinearLayout) rootView;
                return new ApplyLabelBinding(applyButton, root, root, label);
            }
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
