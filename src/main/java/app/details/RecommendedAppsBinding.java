/*
 * Keeps the views of a panel with two app buttons, each with an icon and a label, plus a more-apps
 * button with an arrow, over a background image. It does no lookups; the code that uses it sets
 * the icons, labels and click handling through these fields.
 */
package app.details;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Views of fragment_recommended_apps; RecommendedAppsFragment looks them up and builds this.
 */
public final class RecommendedAppsBinding {
    public final ImageView diagramBkg;        // @id/diagram_bkg
    public final ImageView icApp0;            // @id/ic_app0
    public final ImageView icApp1;            // @id/ic_app1
    public final ImageView icMoreAppsArrow;   // @id/ic_more_apps_arrow
    public final LinearLayout btnApp0;        // @id/btn_app0
    public final LinearLayout btnApp1;        // @id/btn_app1
    public final LinearLayout btnMoreApps;    // @id/btn_more_apps
    /**
     * The root sits mid-list, both in the fields and in the parameters, so it is passed eighth,
     * not first.
     */
    public final RelativeLayout root;
    public final TextView labelApp0;          // @id/label_app0
    public final TextView labelApp1;          // @id/label_app1

    /**
     * Fields with the same digit go together by their ids (btn_app0, ic_app0, label_app0). The
     * constructor does not check this, so a caller that swaps the 0 and 1 views compiles and runs.
     */
    public RecommendedAppsBinding(@NonNull ImageView diagramBkg, @NonNull ImageView icApp0,
            @NonNull ImageView icApp1, @NonNull ImageView icMoreAppsArrow,
            @NonNull LinearLayout btnApp0, @NonNull LinearLayout btnApp1,
            @NonNull LinearLayout btnMoreApps, @NonNull RelativeLayout root,
            @NonNull TextView labelApp0, @NonNull TextView labelApp1) {
        this.diagramBkg = diagramBkg;
        this.icApp0 = icApp0;
        this.icApp1 = icApp1;
        this.icMoreAppsArrow = icMoreAppsArrow;
        this.btnApp0 = btnApp0;
        this.btnApp1 = btnApp1;
        this.btnMoreApps = btnMoreApps;
        this.root = root;
        this.labelApp0 = labelApp0;
        this.labelApp1 = labelApp1;
    }
}
