/*
 * Holds the options popup's entries: nine TwoLinesPopupKt rows, two ImageView dividers and a
 * TitleBarBinding for the title bar. No bind exists, so the caller passes all parts in, and the
 * constructor only assigns fields.
 */
package app.details;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.fenleza.common.preference.TwoLinesPopupKt;

import titlebar.TitleBarBinding;

public final class OptionsPopupBinding {
    public final TwoLinesPopupKt appInfoViewAboutAds;
    public final TwoLinesPopupKt appInfoViewContactUs;
    public final TwoLinesPopupKt appInfoViewGdpr;

    public final ImageView appInfoViewGdprDivider;
    public final TwoLinesPopupKt appInfoViewGetApp;
    public final TwoLinesPopupKt appInfoViewImageSavingPath;
    public final TwoLinesPopupKt appInfoViewLastUpdate;
    public final TwoLinesPopupKt appInfoViewProVer;

    public final ImageView appInfoViewProVerDivider;
    public final TwoLinesPopupKt appInfoViewShareApp;
    public final TwoLinesPopupKt appInfoViewVersion;

    public final TitleBarBinding titleBar;

    /**
     * Arguments are positional and nine of them share one type, so the compiler cannot catch a
     * swap. Pass the rows in field order from appInfoViewAboutAds through appInfoViewVersion, with
     * firstIcon fifth as appInfoViewGdprDivider and secondIcon tenth as appInfoViewProVerDivider.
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
        this.appInfoViewAboutAds = firstPopup;
        this.appInfoViewContactUs = secondPopup;
        this.appInfoViewGdpr = thirdPopup;
        this.appInfoViewGdprDivider = firstIcon;
        this.appInfoViewGetApp = fourthPopup;
        this.appInfoViewImageSavingPath = fifthPopup;
        this.appInfoViewLastUpdate = sixthPopup;
        this.appInfoViewProVer = seventhPopup;
        this.appInfoViewProVerDivider = secondIcon;
        this.appInfoViewShareApp = eighthPopup;
        this.appInfoViewVersion = ninthPopup;
        // The final argument, contentGroup, becomes titleBar.
        this.titleBar = contentGroup;
    }
}
