/*
 * Inflates the editors' activity layout and keeps its root and sub-fragment container. Built only
 * through inflate, which finds the container inside the new root.
 */
package app.details;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.fenleza.mirror.R;

/**
 * Binding of the editors' activity layout (R.layout.activity_editor): the main fragment's
 * container and, over it, the sub-fragment container that dims the editor under a sub page.
 */
public final class ActivityEditorBinding {
    /** The root. */
    public final RelativeLayout root;
    /** R.id.sub_fragment_container. */
    public final FrameLayout subFragmentContainer;

    /**
     * Private, so inflate is the only way to make one.
     */
    private ActivityEditorBinding(@NonNull RelativeLayout root, @NonNull FrameLayout subFragmentContainer) {
        this.root = root;
        this.subFragmentContainer = subFragmentContainer;
    }

    @NonNull
    public static ActivityEditorBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given and attach is false, so the root gets no layout params from a parent;
        // the caller attaches it, for example with setContentView.
        RelativeLayout root = (RelativeLayout) inflater.inflate(R.layout.activity_editor, null, false);
        // The container is looked up in the freshly inflated root.
        return new ActivityEditorBinding(root, root.findViewById(R.id.sub_fragment_container));
    }
}
