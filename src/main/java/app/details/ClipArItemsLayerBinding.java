/*
 * Binding that holds the rect clip page's ratio bar views: fixed-ratio image buttons, the fixed,
 * free and orientation label buttons, the scroll container and a divider. It stores exactly what
 * the caller passes and finds nothing itself.
 */
package app.details;

import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.fenleza.common.widget.ImgLabelBtnKt;

/**
 * Views of the rect clip page's ratio bar (@id/clip_ar_items_layer); RectClipFragment looks them
 * up and builds this.
 */
public final class ClipArItemsLayerBinding {
    /**
     * rootView and clipArItemsLayer are separate fields of the same type, each set from its own
     * argument.
     */
    public final HorizontalScrollView rootView; // root
    public final ImageView btn11; // @id/btn_11
    public final ImageView btn23; // @id/btn_23
    public final ImageView btn34; // @id/btn_34
    public final ImageView btn35; // @id/btn_35
    public final ImageView btn45; // @id/btn_45
    public final ImageView btn57; // @id/btn_57
    public final ImageView btn916; // @id/btn_916
    public final ImgLabelBtnKt btnFixed; // @id/btn_fixed
    public final ImgLabelBtnKt btnFree; // @id/btn_free
    public final ImgLabelBtnKt btnOrientation; // @id/btn_orientation
    public final HorizontalScrollView clipArItemsLayer; // @id/clip_ar_items_layer
    public final LinearLayout clipArScrollContainer; // @id/clip_ar_scroll_container
    public final ImageView dividerBtnFixed; // @id/divider_btn_fixed

    /**
     * Arguments follow field order. The seven ImageView ratio buttons and the three ImgLabelBtnKt
     * buttons each share a type, so swapping two of them compiles and silently rewires the
     * buttons.
     */
    public ClipArItemsLayerBinding(@NonNull HorizontalScrollView rootView, @NonNull ImageView btn11, @NonNull ImageView btn23,
            @NonNull ImageView btn34, @NonNull ImageView btn35, @NonNull ImageView btn45,
            @NonNull ImageView btn57, @NonNull ImageView btn916, @NonNull ImgLabelBtnKt btnFixed,
            @NonNull ImgLabelBtnKt btnFree, @NonNull ImgLabelBtnKt btnOrientation,
            @NonNull HorizontalScrollView clipArItemsLayer, @NonNull LinearLayout clipArScrollContainer,
            @NonNull ImageView dividerBtnFixed) {
        this.rootView = rootView;
        this.btn11 = btn11;
        this.btn23 = btn23;
        this.btn34 = btn34;
        this.btn35 = btn35;
        this.btn45 = btn45;
        this.btn57 = btn57;
        this.btn916 = btn916;
        this.btnFixed = btnFixed;
        this.btnFree = btnFree;
        this.btnOrientation = btnOrientation;
        this.clipArItemsLayer = clipArItemsLayer;
        this.clipArScrollContainer = clipArScrollContainer;
        this.dividerBtnFixed = dividerBtnFixed;
    }
}
