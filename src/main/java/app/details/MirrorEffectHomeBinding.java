/*
 * Finds and keeps six views of the home screen under a root view. The static bind method looks
 * them up from an id table in one loop instead of nested checks, then casts each view to its field
 * type. The constructor is private, so bind is the only way to build one.
 */
package app.details;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.fenleza.mirror.R;

/**
 * Views of the home screen that the activity reaches: the menu button, the upgrade row and the
 * sub-fragment container.
 */
public final class MirrorEffectHomeBinding {
    public final FrameLayout rootView;
    public final ImageView btnMenu;                  // @id/btn_menu
    public final LinearLayout btnUpgrade;            // @id/btn_upgrade
    public final View dividerUpgrade;                // @id/divider_upgrade
    public final ImageView imgUpgrade;               // @id/img_upgrade
    public final TextView labelUpgrade;              // @id/label_upgrade
    public final FrameLayout subFragmentContainer;   // @id/sub_fragment_container

    private MirrorEffectHomeBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnMenu,
            @NonNull LinearLayout btnUpgrade, @NonNull View dividerUpgrade, @NonNull ImageView imgUpgrade,
            @NonNull TextView labelUpgrade, @NonNull FrameLayout subFragmentContainer) {
        this.rootView = rootView;
        this.btnMenu = btnMenu;
        this.btnUpgrade = btnUpgrade;
        this.dividerUpgrade = dividerUpgrade;
        this.imgUpgrade = imgUpgrade;
        this.labelUpgrade = labelUpgrade;
        this.subFragmentContainer = subFragmentContainer;
    }

    @NonNull
    public static MirrorEffectHomeBinding bind(@NonNull View rootView) {
        // The order matters: index i here must match the cast and the constructor argument at the
        // same index below. For example, views[4] is label_upgrade and is cast to TextView.
        int[] ids = {R.id.btn_menu, R.id.btn_upgrade, R.id.divider_upgrade, R.id.img_upgrade,
                R.id.label_upgrade, R.id.sub_fragment_container};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // Throws on the first null and names that id. Later ids are not looked up, so one
            // message reports only one missing view.
            if (views[i] == null) {
                String resourceName = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        // Casts by position, so a view with the right id but the wrong type throws
        // ClassCastException here, after all six lookups have succeeded. views[2] is passed
        // without a cast, so any View type is accepted as dividerUpgrade.
        return new MirrorEffectHomeBinding((FrameLayout) rootView, (ImageView) views[0],
                (LinearLayout) views[1], views[2], (ImageView) views[3], (TextView) views[4],
                (FrameLayout) views[5]);
    }
}
