/*
 * Binding for the colour pickers' title bar. The static factory a finds each required child of the
 * given root by id and fails at once if any is missing, then builds the binding with the root cast
 * to LinearLayout.
 */
package app.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.fenleza.mirror.R;

/**
 * Views of the colour pickers' title bar (color_picker_title_bar): close and apply icons, and a
 * title row with a drop-down mark that opens the picker style choice.
 */
public final class ColorPickerTitleBarBinding {
    public final LinearLayout rootView; // root
    public final ImageView btnClose; // @id/btn_close
    public final ImageView btnApply; // @id/btn_apply
    public final RelativeLayout dropDownTitle; // @id/drop_down_title
    public final ImageView imgDropDown; // @id/img_drop_down
    public final TextView label; // @id/label

    public ColorPickerTitleBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose, @NonNull ImageView btnApply,
            @NonNull RelativeLayout dropDownTitle, @NonNull ImageView imgDropDown, @NonNull TextView label) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnApply = btnApply;
        this.dropDownTitle = dropDownTitle;
        this.imgDropDown = imgDropDown;
        this.label = label;
    }

    @NonNull
    public static ColorPickerTitleBarBinding a(@NonNull View rootView) {
        // This id order must match the casts and constructor positions below: close, apply, title
        // row, drop-down mark, label.
        int[] ids = {R.id.btn_close, R.id.btn_apply, R.id.drop_down_title, R.id.img_drop_down, R.id.label};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // Searches inside rootView, not rootView itself.
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                // The message carries the missing id's full resource name, so a layout without one
                // of these views fails here rather than later at first use.
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // Throws ClassCastException if the root is not a LinearLayout or a found view has another
        // type.
        return new ColorPickerTitleBarBinding((LinearLayout) rootView, (ImageView) views[0], (ImageView) views[1],
                (RelativeLayout) views[2], (ImageView) views[3], (TextView) views[4]);
    }
}
