/*
 * Finds and keeps a one-direction seek bar and its minus and plus buttons under a root view. The
 * static bind method checks minus, plus and the seek bar, in that order, and throws with the id
 * name of the first one it cannot find.
 */
package app.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.fenleza.common.widget.SeekBar1DirIntKt;
import com.fenleza.mirror.R;

/**
 * Views of a one-direction seek bar layer: the seek bar between its minus (b) and plus (c) buttons.
 */
public final class SeekBar1DirLayerBinding {
    public final LinearLayout rootView;
    public final ImageView btnMinus;         // @id/btn_minus
    public final ImageView btnPlus;          // @id/btn_plus
    public final SeekBar1DirIntKt seekBar;   // @id/seek_bar

    public SeekBar1DirLayerBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnMinus,
            @NonNull ImageView btnPlus, @NonNull SeekBar1DirIntKt seekBar) {
        this.rootView = rootView;
        this.btnMinus = btnMinus;
        this.btnPlus = btnPlus;
        this.seekBar = seekBar;
    }

    /**
     * Returns a new binding on every call and caches nothing, so keeping the result avoids
     * repeating three subtree searches.
     */
    @NonNull
    public static SeekBar1DirLayerBinding bind(@NonNull View rootView) {
        int missingId = R.id.btn_minus;
        ImageView btnMinus = ViewBindings.findChildViewById(rootView, R.id.btn_minus);
        if (btnMinus != null) {
            missingId = R.id.btn_plus;
            ImageView btnPlus = ViewBindings.findChildViewById(rootView, R.id.btn_plus);
            if (btnPlus != null) {
                missingId = R.id.seek_bar;
                // The seek bar must be a SeekBar1DirIntKt. A view with this id of another type
                // throws ClassCastException at this assignment instead of the missing-view error.
                SeekBar1DirIntKt seekBar = ViewBindings.findChildViewById(rootView, R.id.seek_bar);
                if (seekBar != null) {
                    return new SeekBar1DirLayerBinding((LinearLayout) rootView, btnMinus, btnPlus, seekBar);
                }
            }
        }
        // getResourceName gives the full id name for the message. For example, if btn_plus is
        // absent, missingId is R.id.btn_plus and the text ends in id/btn_plus.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
