/*
 * Holds a popup's FrameLayout root, two ButtonRowBinding panels and a label in public final
 * fields. There is no bind method, so callers pass every part to the constructor, which keeps them
 * as given.
 */
package app.details;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.buttonrow.ButtonRowBinding;

public final class DualPopupBinding {
    public final ButtonRowBinding firstPanel;
    public final ButtonRowBinding secondPanel;
    public final TextView label;

    public final FrameLayout rootView;

    public DualPopupBinding(@NonNull FrameLayout rootView,
                            @NonNull ButtonRowBinding firstPanel,
                            @NonNull ButtonRowBinding secondPanel,
                            @NonNull ImageView imageView,
                            @NonNull TextView label) {
        this.rootView = rootView;
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
        this.label = label;
    }

}
