/*
 * Binds the point position bar: two ImageView buttons, a text view for the position index and an
 * included 1d seek bar, all found by id under a LinearLayout root. bind walks a fixed chain of
 * lookups and throws a NullPointerException naming the first id it cannot find.
 */
package app.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenleza.mirror.R;

import androidx.viewbinding.ViewBindings;

public final class PointPosBinding {
    public final ImageView xButton;              // @id/btn_x
    public final ImageView yButton;              // @id/btn_y
    public final TextView positionIndexText;    // @id/pos_index_value
    public final SeekBar1DirLayerBinding pointPosSeekBar;    // include @id/pt_pos_seek_bar

    public final LinearLayout rootView;

    public PointPosBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView xButton,
            @NonNull ImageView yButton,
            @NonNull TextView positionIndexText,
            @NonNull SeekBar1DirLayerBinding pointPosSeekBar) {
        this.rootView = rootView;
        this.xButton = xButton;
        this.yButton = yButton;
        this.positionIndexText = positionIndexText;
        this.pointPosSeekBar = pointPosSeekBar;
    }

    /**
     * Lookup order is btn_x, btn_y, line_pt_pos_main_options, pos_index_value, then
     * pt_pos_seek_bar. missingId is set before each, so if for example only pos_index_value is
     * absent, the message names that id.
     */
    public static @NonNull PointPosBinding bind(@NonNull View rootView) {
        int missingId = R.id.btn_x;
        ImageView xButton = (ImageView) ViewBindings.findChildViewById(rootView, R.id.btn_x);
        if (xButton != null) {
            missingId = R.id.btn_y;
            ImageView yButton = (ImageView) ViewBindings.findChildViewById(rootView, R.id.btn_y);
            if (yButton != null) {
                // The cast happens after btn_x and btn_y are found, so a wrong root type is only
                // reported when both buttons exist.
                LinearLayout root = (LinearLayout) rootView;
                // line_pt_pos_main_options is required like the others: without it bind throws and
                // names this id.
                missingId = R.id.line_pt_pos_main_options;
                LinearLayout mainOptions =
                        (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.line_pt_pos_main_options);
                if (mainOptions != null) {
                    missingId = R.id.pos_index_value;
                    TextView positionIndexText = (TextView) ViewBindings.findChildViewById(rootView, R.id.pos_index_value);
                    if (positionIndexText != null) {
                        missingId = R.id.pt_pos_seek_bar;
                        View includeView = ViewBindings.findChildViewById(rootView, R.id.pt_pos_seek_bar);
                        if (includeView != null) {
                            // The include is bound by SeekBar1DirLayerBinding.bind, the same way as the 1d seek bar layer
                            // in ActionsLayoutBinding.
                            SeekBar1DirLayerBinding seekBarBinding = SeekBar1DirLayerBinding.bind(includeView);
                            return new PointPosBinding(
                                    root,
                                    xButton,
                                    yButton,
                                    positionIndexText,
                                    seekBarBinding);
                        }
                    }
                }
            }
        }
        // Any failed lookup in the chain ends here; the int id is turned into its resource name
        // through the root's resources.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
