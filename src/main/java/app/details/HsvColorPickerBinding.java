/*
 * Keeps the views of an HSV colour picker: a saturation/value map, a hue bar, text views for the
 * three values, a colour bar container and a nested title bar binding. It only holds the
 * references passed in; keeping the map, the bar and the labels in step is left to the code that
 * uses it.
 */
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
    public final LinearLayout rootView; // root
    public final LinearLayout hsvColorPicker; // root, as the panel added to the picker
    public final FrameLayout colorBarContainer; // @id/color_bar_container
    public final HueSeekBarV0Kt hueBar; // @id/hue_bar
    public final TextView hueValue; // @id/hue_value
    public final TextView sValue; // @id/s_value
    public final SvColorMapKt svMap; // @id/sv_map
    public final ColorPickerTitleBarBinding titleBar; // @id/title_bar
    public final TextView vValue; // @id/v_value

    /**
     * The second and third parameters are a FrameLayout and a LinearLayout, so swapping them fails
     * to compile. rootView and hsvColorPicker share a type, however, and are not checked against
     * each other.
     */
    public HsvColorPickerBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout colorBarContainer,
            @NonNull LinearLayout hsvColorPicker, @NonNull HueSeekBarV0Kt hueBar,
            @NonNull TextView hueValue, @NonNull TextView sValue, @NonNull SvColorMapKt svMap,
            @NonNull ColorPickerTitleBarBinding titleBar, @NonNull TextView vValue) {
        this.rootView = rootView;
        this.hsvColorPicker = hsvColorPicker;
        this.colorBarContainer = colorBarContainer;
        this.hueBar = hueBar;
        this.hueValue = hueValue;
        this.sValue = sValue;
        this.svMap = svMap;
        this.titleBar = titleBar;
        this.vValue = vValue;
    }
}
