/*
 * Keeps the footer views of the filter page: a filter list with an original button, an enhance bar
 * with its action bar, a two-direction seek bar between minus and plus buttons, and a vignette
 * seek bar with its own minus and plus. It does no lookups. The caller finds all fourteen views
 * and passes them in, and the object holds them for the page's code.
 */
package app.details;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenleza.common.widget.ImgLabelBtnBarKt;
import com.fenleza.common.widget.SeekBar1DirIntKt;
import com.fenleza.common.widget.SeekBar2DirIntKt;
import com.fenleza.filter.widget.FilterButtonKt;

/**
 * Views of fragment_filter's footer (@id/footer_bar, itself the flipper between main_bar and
 * sub_bar); FilterFragment looks them up and builds this.
 */
public final class FooterBarBinding {
    public final ImageView btnMinus;                   // @id/btn_minus
    public final FilterButtonKt btnOriginal;           // @id/btn_original
    public final ImageView btnPlus;                    // @id/btn_plus
    public final ImageView btnVignetteMinus;           // @id/btn_vignette_minus
    public final ImageView btnVignettePlus;            // @id/btn_vignette_plus
    public final ImgLabelBtnBarKt enhanceActionBar;    // @id/enhance_action_bar
    public final RelativeLayout enhanceBar;            // @id/enhance_bar
    public final LinearLayout enhanceSeekBar;          // @id/enhance_seek_bar
    public final RecyclerView filterList;              // @id/filter_list
    /**
     * A ViewFlipper shows one child at a time. This is also the footer's root, since the class has
     * no separate root field.
     */
    public final ViewFlipper flipper;                  // @id/footer_bar
    public final LinearLayout mainBar;                 // @id/main_bar
    /**
     * A two-direction seek bar, unlike vignetteSeekBar, which is one-direction. Their types
     * differ, so the compiler rejects the two if they are swapped in the constructor.
     */
    public final SeekBar2DirIntKt seekBar;             // @id/seek_bar
    public final SeekBar1DirIntKt vignetteSeekBar;     // @id/vignette_seek_bar
    public final LinearLayout vignetteSeekBarContainer; // @id/vignette_seek_bar_container

    /**
     * Stores the views in the order given. Several parameters share a type (four ImageViews and
     * three LinearLayouts), so the compiler cannot catch two of them swapped at a call site.
     */
    public FooterBarBinding(@NonNull ImageView btnMinus, @NonNull FilterButtonKt btnOriginal,
            @NonNull ImageView btnPlus, @NonNull ImageView btnVignetteMinus,
            @NonNull ImageView btnVignettePlus, @NonNull ImgLabelBtnBarKt enhanceActionBar,
            @NonNull RelativeLayout enhanceBar, @NonNull LinearLayout enhanceSeekBar,
            @NonNull RecyclerView filterList, @NonNull ViewFlipper flipper,
            @NonNull LinearLayout mainBar, @NonNull SeekBar2DirIntKt seekBar,
            @NonNull SeekBar1DirIntKt vignetteSeekBar,
            @NonNull LinearLayout vignetteSeekBarContainer) {
        this.btnMinus = btnMinus;
        this.btnOriginal = btnOriginal;
        this.btnPlus = btnPlus;
        this.btnVignetteMinus = btnVignetteMinus;
        this.btnVignettePlus = btnVignettePlus;
        this.enhanceActionBar = enhanceActionBar;
        this.enhanceBar = enhanceBar;
        this.enhanceSeekBar = enhanceSeekBar;
        this.filterList = filterList;
        this.flipper = flipper;
        this.mainBar = mainBar;
        this.seekBar = seekBar;
        this.vignetteSeekBar = vignetteSeekBar;
        this.vignetteSeekBarContainer = vignetteSeekBarContainer;
    }
}
