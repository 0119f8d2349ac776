package app.details;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.fenleza.common.preference.TwoLinesPopupKt;

import titlebar.TitleBarBinding;

/**
 * Holds nine popups, two icons and a nested title bar binding. It has no bind(), so callers must
 * build it from views they already found.
 */
public final class OptionsPopupBinding {
    public final TwoLinesPopupKt firstPopup;
    public final TwoLinesPopupKt secondPopup;
    public final TwoLinesPopupKt thirdPopup;

    public final ImageView firstIcon;
    public final TwoLinesPopupKt fourthPopup;
    public final TwoLinesPopupKt fifthPopup;
    public final TwoLinesPopupKt sixthPopup;
    public final TwoLinesPopupKt seventhPopup;

    public final ImageView secondIcon;
    public final TwoLinesPopupKt eighthPopup;
    public final TwoLinesPopupKt ninthPopup;

    public final TitleBarBinding contentGroup;

    /**
     * Arguments after layout follow the field order exactly. Reordering same-typed popups here
     * would silently swap fields.
     */
    public OptionsPopupBinding(
            @NonNull LinearLayout layout,
            @NonNull TwoLinesPopupKt firstPopup,
            @NonNull TwoLinesPopupKt secondPopup,
            @NonNull TwoLinesPopupKt thirdPopup,
            @NonNull ImageView firstIcon,
            @NonNull TwoLinesPopupKt fourthPopup,
            @NonNull TwoLinesPopupKt fifthPopup,
            @NonNull TwoLinesPopupKt sixthPopup,
            @NonNull TwoLinesPopupKt seventhPopup,
            @NonNull ImageView secondIcon,
            @NonNull TwoLinesPopupKt eighthPopup,
            @NonNull TwoLinesPopupKt ninthPopup,
            @NonNull TitleBarBinding contentGroup) {
        this.firstPopup = firstPopup;
        this.secondPopup = secondPopup;
        this.thirdPopup = thirdPopup;
        this.firstIcon = firstIcon;
        this.fourthPopup = fourthPopup;
        this.fifthPopup = fifthPopup;
        this.sixthPopup = sixthPopup;
        this.seventhPopup = seventhPopup;
        this.secondIcon = secondIcon;
        this.eighthPopup = eighthPopup;
        this.ninthPopup = ninthPopup;
        this.contentGroup = contentGroup;
    }
}
