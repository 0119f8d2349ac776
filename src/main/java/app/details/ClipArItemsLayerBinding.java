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
    public final HorizontalScrollView a; // root
    public final ImageView b;            // @id/btn_11
    public final ImageView c;            // @id/btn_23
    public final ImageView d;            // @id/btn_34
    public final ImageView e;            // @id/btn_35
    public final ImageView f;            // @id/btn_45
    public final ImageView g;            // @id/btn_57
    public final ImageView h;            // @id/btn_916
    public final ImgLabelBtnKt i;        // @id/btn_fixed
    public final ImgLabelBtnKt j;        // @id/btn_free
    public final ImgLabelBtnKt k;        // @id/btn_orientation
    public final HorizontalScrollView l; // @id/clip_ar_items_layer
    public final LinearLayout m;         // @id/clip_ar_scroll_container
    public final ImageView n;            // @id/divider_btn_fixed

    public ClipArItemsLayerBinding(@NonNull HorizontalScrollView rootView, @NonNull ImageView btn11, @NonNull ImageView btn23,
            @NonNull ImageView btn34, @NonNull ImageView btn35, @NonNull ImageView btn45,
            @NonNull ImageView btn57, @NonNull ImageView btn916, @NonNull ImgLabelBtnKt btnFixed,
            @NonNull ImgLabelBtnKt btnFree, @NonNull ImgLabelBtnKt btnOrientation,
            @NonNull HorizontalScrollView clipArItemsLayer, @NonNull LinearLayout clipArScrollContainer,
            @NonNull ImageView dividerBtnFixed) {
        this.a = rootView;
        this.b = btn11;
        this.c = btn23;
        this.d = btn34;
        this.e = btn35;
        this.f = btn45;
        this.g = btn57;
        this.h = btn916;
        this.i = btnFixed;
        this.j = btnFree;
        this.k = btnOrientation;
        this.l = clipArItemsLayer;
        this.m = clipArScrollContainer;
        this.n = dividerBtnFixed;
    }
}
