/*
 * Holds the views of one inflated folder layout and finds them for a list row. bind looks up the
 * cover and then the name under the given root, and builds a kind 1 holder with no title bar; it
 * never builds kind 2. A missing view ends in an exception naming that view's resource.
 */
package app.folders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.fenleza.mirror.R;

import titlebar.TitleBarBinding;

/**
 * Views of fragment_image_folder_list (kind 2: the ad container, the folder list and the title
 * bar) and of one list_item_image_folder row (kind 1, from bind: the cover and the folder's name).
 */
public final class FragmentFolderListBinding {
    public final View root;
    public final View firstView;             // @id/ad_view_container | @id/folder_cover
    public final View secondView;            // @id/folder_list_view | @id/folder_name
    public final View layout;                // the root again
    @Nullable public final TitleBarBinding titleBar;  // @id/title_bar, null in a row
    public final int kind;

    public FragmentFolderListBinding(@NonNull View root, @NonNull View firstView,
            @NonNull View secondView, @NonNull View layout, @Nullable TitleBarBinding titleBar,
            int kind) {
        this.root = root;
        this.firstView = firstView;
        this.secondView = secondView;
        this.layout = layout;
        this.titleBar = titleBar;
        this.kind = kind;
    }

    @NonNull
    public static FragmentFolderListBinding bind(@NonNull View rootView) {
        // missingId always names the view being looked for: the cover until it is found, then the
        // name, so the exception names the first one absent.
        int missingId = R.id.folder_cover;
        ImageView cover = ViewBindings.findChildViewById(rootView, R.id.folder_cover);
        if (cover != null) {
            missingId = R.id.folder_name;
            TextView name = ViewBindings.findChildViewById(rootView, R.id.folder_name);
            if (name != null) {
                // The row root serves as both root and layout, and a row has no title bar.
                return new FragmentFolderListBinding(rootView, cover, name, rootView, null, 1);
            }
        }
        // getResourceName gives the full resource name of the id, which the message carries.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
