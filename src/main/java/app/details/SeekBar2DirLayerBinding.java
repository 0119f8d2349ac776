/*
 * Holds the views of a two-direction seek bar layer in final fields, so code that drives the layer
 * reaches the seek bar and its two step buttons without looking them up again.
 */
package app.details;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.fenleza.common.widget.SeekBar2DirIntKt;

/**
 * Views of a two-direction seek bar layer: the seek bar between its minus (b) and plus (c)
 * buttons. ActionsLayoutBinding looks them up and builds this.
 */
public final class SeekBar2DirLayerBinding {
    public final LinearLayout rootView;
    public final ImageView btnMinus;         // @id/btn_minus
    public final ImageView btnPlus;          // @id/btn_plus
    public final SeekBar2DirIntKt seekBar;   // @id/seek_bar
    public final LinearLayout seekBar2dLayer; // @id/seek_bar_2d_layer

    /**
     * Only stores its arguments. The views are marked non-null, and no field changes after
     * construction.
     */
    public SeekBar2DirLayerBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnMinus,
            @NonNull ImageView btnPlus, @NonNull SeekBar2DirIntKt seekBar,
            @NonNull LinearLayout seekBar2dLayer) {
        this.rootView = rootView;
        this.btnMinus = btnMinus;
        this.btnPlus = btnPlus;
        this.seekBar = seekBar;
        this.seekBar2dLayer = seekBar2dLayer;
    }
}
