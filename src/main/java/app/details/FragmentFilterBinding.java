package app.details;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;


import com.fenleza.filter.widget.FilterViewKt;

/**
 * The binding of fragment_filter (the filters sub-page), built by FilterFragment.
 */
public final class FragmentFilterBinding {
    public final LinearLayout g;       // root view
    public final RelativeLayout h;     // @id/ad_view_container
    public final FooterBarBinding i;   // @id/footer_bar
    public final LinearLayout j;       // the root again
    public final FilterViewKt k;       // @id/img_display_view
    public final TitleBarBinding l;    // @id/title_bar

    public FragmentFilterBinding(@NonNull LinearLayout g, @NonNull RelativeLayout h, @NonNull FooterBarBinding i,
            @NonNull LinearLayout j, @NonNull FilterViewKt k, @NonNull TitleBarBinding l) {
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
    }
}
