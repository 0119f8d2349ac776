/*
 * Finds the editor title bar's back, title, menu and action views under a root view and keeps
 * them. The constructor is private, so the static method a is the only way to build one. It checks
 * the four ids in order and throws, naming the first one that is missing.
 */
package app.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import app.mirror.ui.TitleLabel;
import com.fenleza.mirror.R;

/**
 * Binding of the editor's title bar (R.layout.editor_title_bar, included in fragment_collage as R.id.title_bar): back, title and menu on the left,
 * the action button (done, or OK while a tool is edited) on the right.
 */
public final class EditorTitleBarBinding {
    public final RelativeLayout root;
    public final ImageView btnBack;     // @id/btn_back
    public final TitleLabel titleView;  // @id/label
    public final ImageView btnMenu;     // @id/btn_menu
    public final ImageView btnAction;   // @id/btn_action

    /**
     * Private, so every instance comes from a, which has already confirmed that all four views are
     * non-null.
     */
    private EditorTitleBarBinding(@NonNull RelativeLayout root, @NonNull ImageView btnBack, @NonNull TitleLabel titleView,
            @NonNull ImageView btnMenu, @NonNull ImageView btnAction) {
        this.root = root;
        this.btnBack = btnBack;
        this.titleView = titleView;
        this.btnMenu = btnMenu;
        this.btnAction = btnAction;
    }

    /**
     * The lookups run back, label, menu, action, and each runs only if the one before it
     * succeeded. missingId always names the pending id, so the thrown message points at the first
     * absent view.
     */
    @NonNull
    public static EditorTitleBarBinding a(@NonNull View rootView) {
        int missingId = R.id.btn_back;
        ImageView btnBack = ViewBindings.findChildViewById(rootView, R.id.btn_back);
        if (btnBack != null) {
            missingId = R.id.label;
            // The result is assigned to a TitleLabel, so a view with id label of another type
            // throws ClassCastException at this assignment instead of being reported as missing.
            TitleLabel titleView = ViewBindings.findChildViewById(rootView, R.id.label);
            if (titleView != null) {
                missingId = R.id.btn_menu;
                ImageView btnMenu = ViewBindings.findChildViewById(rootView, R.id.btn_menu);
                if (btnMenu != null) {
                    missingId = R.id.btn_action;
                    ImageView btnAction = ViewBindings.findChildViewById(rootView, R.id.btn_action);
                    if (btnAction != null) {
                        // The root is cast to RelativeLayout; any other root type throws
                        // ClassCastException.
                        return new EditorTitleBarBinding((RelativeLayout) rootView, btnBack, titleView, btnMenu, btnAction);
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
