package app.details;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenleza.color.widget.HueSeekBarV0Kt;
import com.fenleza.color.widget.SvColorMapKt;

/**
 * Views of hsv_color_picker: the SV map, the hue bar, their H, S and V labels, the strip that
 * shows the colours and the title bar.
 */
public final class HsvColorPickerBinding {
    public final LinearLayout a;    // root
    public final LinearLayout g;    // root, as the panel added to the picker
    public final FrameLayout h;     // @id/color_bar_container
    public final HueSeekBarV0Kt j;  // @id/hue_bar
    public final TextView k;        // @id/hue_value
    public final TextView l;        // @id/s_value
    public final SvColorMapKt m;    // @id/sv_map
    public final ColorPickerTitleBarBinding n;             // @id/title_bar
    public final TextView o;        // @id/v_value

    public HsvColorPickerBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout colorBarContainer,
            @NonNull LinearLayout hsvColorPicker, @NonNull HueSeekBarV0Kt hueBar,
            @NonNull TextView hueValue, @NonNull TextView sValue, @NonNull SvColorMapKt svMap,
            @NonNull ColorPickerTitleBarBinding titleBar, @NonNull TextView vValue) {
        this.a = rootView;
        this.g = hsvColorPicker;
        this.h = colorBarContainer;
        this.j = hueBar;
        this.k = hueValue;
        this.l = sValue;
        this.m = svMap;
        this.n = titleBar;
        this.o = vValue;
    }
}
