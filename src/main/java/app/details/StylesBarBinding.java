/*
 * Binds the styles bar: a color picker button, a divider, a styles RecyclerView and a tabs
 * RecyclerView under a LinearLayout root. bind checks five ids in a fixed order and throws a
 * NullPointerException naming the first one missing. The constructor only stores the parts.
 */
package app.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenleza.mirror.R;

import androidx.viewbinding.ViewBindings;

public final class StylesBarBinding {
    public final ImageView colorPickerButton; // @id/btn_color_picker
    /**
     * Kept as a plain View, so the divider can be any view type; bind does not cast it.
     */
    public final View divider;               // @id/btn_divider
    public final RecyclerView stylesBar;      // @id/styles_bar
    public final RecyclerView tabsBar;        // @id/tabs_bar

    public final LinearLayout rootView;

    public StylesBarBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView colorPickerButton,
            @NonNull View divider,
            @NonNull RecyclerView stylesBar,
            @NonNull RecyclerView tabsBar) {
        this.rootView = rootView;
        this.colorPickerButton = colorPickerButton;
        this.divider = divider;
        this.stylesBar = stylesBar;
        this.tabsBar = tabsBar;
    }

    @NonNull
    public static StylesBarBinding bind(@NonNull View rootView) {
        // The root is cast before any lookup, so a root of another type fails with a
        // ClassCastException before any child is checked.
        LinearLayout root = (LinearLayout) rootView;
        int missingId = R.id.btn_color_picker;
        ImageView colorPickerButton = (ImageView) ViewBindings.findChildViewById(rootView, R.id.btn_color_picker);
        if (colorPickerButton != null) {
            missingId = R.id.btn_divider;
            View divider = ViewBindings.findChildViewById(rootView, R.id.btn_divider);
            if (divider != null) {
                missingId = R.id.styles_bar;
                RecyclerView stylesBar = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.styles_bar);
                if (stylesBar != null) {
                    // styles_bar_container must also exist for bind to return. If it is missing,
                    // missingId holds this id and the message names it, even though styles_bar
                    // itself was found.
                    missingId = R.id.styles_bar_container;
                    LinearLayout stylesContainer =
                            (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.styles_bar_container);
                    if (stylesContainer != null) {
                        missingId = R.id.tabs_bar;
                        RecyclerView tabsBar = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.tabs_bar);
                        if (tabsBar != null) {
                            return new StylesBarBinding(
                                    root,
                                    colorPickerButton,
                                    divider,
                                    stylesBar,
                                    tabsBar);
                        }
                    }
                }
            }
        }
        // Shared failure path: missingId holds the last id attempted, turned into its resource
        // name for the message.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
