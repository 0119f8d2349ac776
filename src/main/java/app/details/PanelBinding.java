/*
 * Acts as a plain holder: the constructor assigns each argument to the field of the same name and
 * does nothing else, so any checking of the parts happens where the caller built them.
 */
package app.details;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;


import app.buttonrow.ButtonRowBinding;

/**
 * Panel made of three PopCornerBindings, two button rows, three icons and one DoneTitleBarBinding view. It has no
 * bind(), so every part must be supplied.
 */
public final class PanelBinding {
    public final LinearLayout rootView;

    public final PopCornerBinding firstItem;
    public final PopCornerBinding secondItem;
    public final ButtonRowBinding  firstPanel;

    public final PopCornerBinding thirdItem;
    public final ButtonRowBinding  secondPanel;

    /**
     * The three icons share a type, so only their position in the constructor call tells them
     * apart.
     */
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final ImageView thirdIcon;

    public final DoneTitleBarBinding extraView;

    /**
     * Parameter order interleaves types: firstItem, secondItem, firstPanel, thirdItem,
     * secondPanel. Same-typed arguments can be swapped without a compile error, so callers must
     * follow this order exactly.
     */
    public PanelBinding(@NonNull LinearLayout rootView,
                        @NonNull  PopCornerBinding firstItem,
                        @NonNull  PopCornerBinding secondItem,
                        @NonNull  ButtonRowBinding firstPanel,
                        @NonNull  PopCornerBinding thirdItem,
                        @NonNull  ButtonRowBinding secondPanel,
                        @NonNull  ImageView firstIcon,
                        @NonNull  ImageView secondIcon,
                        @NonNull  ImageView thirdIcon,
                        @NonNull  DoneTitleBarBinding extraView) {
        this.rootView = rootView;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.firstPanel = firstPanel;
        this.thirdItem = thirdItem;
        this.secondPanel = secondPanel;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.extraView = extraView;
    }

}
