/*
 * Holds the views of one diagram screen as public final fields, so the code that drives the screen
 * can reach each view without a new lookup. Nothing here finds views: the caller finds every view
 * first and passes it to the constructor, and this object only keeps the references.
 */
package app.details;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Views of fragment_diagram0; DiagramFragment looks them up and builds this.
 */
public final class DiagramBinding {
    /**
     * The container handed in by the caller; the constructor does not check that the other views
     * sit under it, and it looks nothing up.
     */
    public final RelativeLayout rootView;
    public final LinearLayout btnGo;      // @id/btn_go
    public final ImageView diagramBkg;    // @id/diagram_bkg
    public final ImageView icGoArrow;     // @id/ic_go_arrow
    public final ImageView imgArrow;      // @id/img_arrow
    public final ImageView imgContainer;  // @id/img_container
    public final ImageView imgEqualSign;  // @id/img_equal_sign
    public final ImageView imgResult;     // @id/img_result
    public final ImageView imgSource;     // @id/img_source
    public final TextView labelGo;        // @id/label_go

    public DiagramBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout btnGo,
            @NonNull ImageView diagramBkg, @NonNull ImageView icGoArrow, @NonNull ImageView imgArrow,
            @NonNull ImageView imgContainer, @NonNull ImageView imgEqualSign,
            @NonNull ImageView imgResult, @NonNull ImageView imgSource, @NonNull TextView labelGo) {
        this.rootView = rootView;
        this.btnGo = btnGo;
        this.diagramBkg = diagramBkg;
        this.icGoArrow = icGoArrow;
        this.imgArrow = imgArrow;
        this.imgContainer = imgContainer;
        this.imgEqualSign = imgEqualSign;
        this.imgResult = imgResult;
        this.imgSource = imgSource;
        this.labelGo = labelGo;
    }
}
