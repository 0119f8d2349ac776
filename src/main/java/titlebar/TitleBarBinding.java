/*
 * Holds the title bar's three views. bind looks up the icon and then the title under the given
 * root, and reports the first one it cannot find by resource name in a NullPointerException.
 */
package titlebar;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.fenleza.mirror.R;

/**
 * Views of title_bar_icon_title: a back icon and a title in a LinearLayout row.
 */
public final class TitleBarBinding {
    public final LinearLayout root;
    public final ImageView icon;  // @id/icon
    public final TextView title;  // @id/title

    public TitleBarBinding(@NonNull LinearLayout root, @NonNull ImageView icon,
            @NonNull TextView title) {
        this.root = root;
        this.icon = icon;
        this.title = title;
    }

    @NonNull
    public static TitleBarBinding bind(@NonNull View rootView) {
        // missingId always names the view being looked up, so when neither view exists the message
        // reports the icon.
        int missingId = R.id.icon;
        ImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
        if (icon != null) {
            missingId = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
            if (title != null) {
                // The root itself must be a LinearLayout, or the cast throws ClassCastException.
                return new TitleBarBinding((LinearLayout) rootView, icon, title);
            }
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
