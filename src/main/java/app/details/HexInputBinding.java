/*
 * Keeps the views of a hex colour entry panel: sixteen digit keys, back and clear keys, the
 * displayed value and a colour picker title bar. It does no lookups and holds no state beyond the
 * references, so turning key presses into a hex value is left to the code that uses it.
 */
package app.details;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;


/**
 * Views of hex_input: the keys 0-9 and A-F, back and clear, the typed value and the title bar.
 * HexHsvPickerFragment looks them up and builds this.
 */
public final class HexInputBinding {
    public final LinearLayout root;
    public final TextView btn0, btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9;
    public final TextView btnA, btnB, btnC, btnD, btnE, btnF;
    public final ImageView btnBack;            // @id/btn_back
    /**
     * Named btnAction but filled from the btnClear parameter, so code that needs the clear key
     * uses this field.
     */
    public final ImageView btnAction;          // @id/btn_clear
    public final TextView hexValue;            // @id/hex_value
    public final LinearLayout hexValueContainer; // @id/hex_value_container
    public final ColorPickerTitleBarBinding titleBar;                 // @id/title_bar

    /**
     * The parameter order is not the field order: btnBack comes after btnB and btnClear after
     * btnC, so callers must follow this list. Keys of the same type compile even when two of them
     * are swapped.
     */
    public HexInputBinding(@NonNull LinearLayout root, @NonNull TextView btn0, @NonNull TextView btn1,
            @NonNull TextView btn2, @NonNull TextView btn3, @NonNull TextView btn4, @NonNull TextView btn5,
            @NonNull TextView btn6, @NonNull TextView btn7, @NonNull TextView btn8, @NonNull TextView btn9,
            @NonNull TextView btnA, @NonNull TextView btnB, @NonNull ImageView btnBack,
            @NonNull TextView btnC, @NonNull ImageView btnClear, @NonNull TextView btnD,
            @NonNull TextView btnE, @NonNull TextView btnF, @NonNull TextView hexValue,
            @NonNull LinearLayout hexValueContainer, @NonNull ColorPickerTitleBarBinding titleBar) {
        this.root = root;
        this.btn0 = btn0; this.btn1 = btn1; this.btn2 = btn2; this.btn3 = btn3; this.btn4 = btn4;
        this.btn5 = btn5; this.btn6 = btn6; this.btn7 = btn7; this.btn8 = btn8; this.btn9 = btn9;
        this.btnA = btnA; this.btnB = btnB; this.btnC = btnC; this.btnD = btnD; this.btnE = btnE;
        this.btnF = btnF;
        this.btnBack = btnBack;
        this.btnAction = btnClear;
        this.hexValue = hexValue;
        this.hexValueContainer = hexValueContainer;
        this.titleBar = titleBar;
    }
}
