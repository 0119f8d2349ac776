/*
 * Finds and keeps the views of a title bar that has back, add and OK buttons and a title that
 * opens a drop-down. The static bind method looks up each required child under a given root in a
 * fixed order and builds the binding when all of them are present. The first child that is absent
 * stops the search and is reported by its resource name. FragmentDocPickerBinding and
 * RectClipBinding each hold an instance of this class as their title bar.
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
 * Views of title_bar_drop_down: back, a title that drops a list down, and the add/OK buttons.
 */
public final class DropDownTitleBarBinding {
    public final LinearLayout rootView; // root
    public final ImageView btnAdd; // @id/btn_add
    public final ImageView btnOk; // @id/btn_ok
    public final ImageView btnBack; // @id/btn_back
    public final RelativeLayout dropDownTitle; // @id/drop_down_title
    public final LinearLayout btnAddContainer; // @id/btn_add_container
    public final LinearLayout buttonsContainer; // @id/buttons_container
    public final ImageView imgDropDown; // @id/img_drop_down
    public final TextView label; // @id/label

    public DropDownTitleBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnAdd,
            @NonNull ImageView btnOk, @NonNull ImageView btnBack, @NonNull RelativeLayout dropDownTitle,
            @NonNull LinearLayout btnAddContainer, @NonNull LinearLayout buttonsContainer,
            @NonNull ImageView imgDropDown, @NonNull TextView label) {
        this.rootView = rootView;
        this.btnAdd = btnAdd;
        this.btnOk = btnOk;
        this.btnBack = btnBack;
        this.dropDownTitle = dropDownTitle;
        this.btnAddContainer = btnAddContainer;
        this.buttonsContainer = buttonsContainer;
        this.imgDropDown = imgDropDown;
        this.label = label;
    }

    /**
     * Searches the given root's subtree for each child id in turn. Because the checks are nested,
     * a later lookup runs only after every earlier one has succeeded; the first null skips all
     * remaining lookups.
     */
    @NonNull
    public static DropDownTitleBarBinding bind(@NonNull View rootView) {
        // missingId moves forward just before each lookup, so when a lookup fails it still names
        // the view that was not found. For example, if btn_back is absent, missingId holds
        // R.id.btn_back when control falls through to the throw.
        int missingId = R.id.btn_add;
        ImageView btnAdd = ViewBindings.findChildViewById(rootView, R.id.btn_add);
        if (btnAdd != null) {
            missingId = R.id.btn_ok;
            ImageView btnOk = ViewBindings.findChildViewById(rootView, R.id.btn_ok);
            if (btnOk != null) {
                missingId = R.id.btn_back;
                ImageView btnBack = ViewBindings.findChildViewById(rootView, R.id.btn_back);
                if (btnBack != null) {
                    missingId = R.id.drop_down_title;
                    RelativeLayout dropDownTitle = ViewBindings.findChildViewById(rootView, R.id.drop_down_title);
                    if (dropDownTitle != null) {
                        missingId = R.id.btn_add_container;
                        LinearLayout btnAddContainer = ViewBindings.findChildViewById(rootView, R.id.btn_add_container);
                        if (btnAddContainer != null) {
                            missingId = R.id.buttons_container;
                            LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, R.id.buttons_container);
                            if (buttonsContainer != null) {
                                missingId = R.id.img_drop_down;
                                ImageView imgDropDown = ViewBindings.findChildViewById(rootView, R.id.img_drop_down);
                                if (imgDropDown != null) {
                                    missingId = R.id.label;
                                    TextView label = ViewBindings.findChildViewById(rootView, R.id.label);
                                    if (label != null) {
                                        // The cast assumes the layout's top view is a
                                        // LinearLayout; a root of any other type throws
                                        // ClassCastException here, not the NullPointerException
                                        // below.
                                        return new DropDownTitleBarBinding((LinearLayout) rootView, btnAdd, btnOk,
                                                btnBack, dropDownTitle, btnAddContainer, buttonsContainer,
                                                imgDropDown, label);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the int id into its full
        // name for the message. The error is an unchecked NullPointerException, so callers need no
        // try block.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
