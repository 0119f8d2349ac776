/*
 * Binds an inflated RelativeLayout root to typed fields by looking up each required child by id.
 * It stops at the first child that is absent and throws a NullPointerException naming it. The two
 * included layouts are handled differently. The 1d seek bar include is passed to
 * SeekBar1DirLayerBinding.bind, while the 2d include's buttons and seek bar are looked up here and
 * handed to the SeekBar2DirLayerBinding constructor. The nested ifs set missingId, or
 * missingChildId inside the 2d include, just before each lookup, so whichever check fails leaves
 * the right id for the error message.
 */
package app.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenleza.common.widget.ActionLayerKt;
import com.fenleza.common.widget.SeekBar2DirIntKt;
import com.fenleza.mirror.R;

import androidx.viewbinding.ViewBindings;

/**
 * Instances come from bind or from a caller that already holds every part; no field is null when
 * built through bind.
 */
public final class ActionsLayoutBinding {
    public final ActionLayerKt actionsBar;       // @id/actions_bar
    public final RelativeLayout actionsContainerBar; // @id/actions_container_bar

    public final RecyclerView actionsList;       // @id/actions_list
    public final RecyclerView optionsBar;        // @id/options_bar

    /**
     * Binding of the seek_bar_1d_layer include, built by SeekBar1DirLayerBinding.bind on the
     * included view.
     */
    public final SeekBar1DirLayerBinding seekBar1dLayer;
    /**
     * Binding of the seek_bar_2d_layer include, assembled in bind from its btn_minus, btn_plus and
     * seek_bar children.
     */
    public final SeekBar2DirLayerBinding seekBar2dLayer;

    public final RelativeLayout rootView;

    public ActionsLayoutBinding(
            @NonNull RelativeLayout rootView,
            @NonNull ActionLayerKt actionsBar,
            @NonNull RelativeLayout actionsContainerBar,
            @NonNull RecyclerView actionsList,
            @NonNull RecyclerView optionsBar,
            @NonNull SeekBar1DirLayerBinding seekBar1dLayer,
            @NonNull SeekBar2DirLayerBinding seekBar2dLayer) {
        this.rootView = rootView;
        this.actionsBar = actionsBar;
        this.actionsContainerBar = actionsContainerBar;
        this.actionsList = actionsList;
        this.optionsBar = optionsBar;
        this.seekBar1dLayer = seekBar1dLayer;
        this.seekBar2dLayer = seekBar2dLayer;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActionsLayoutBinding bind(@NonNull View rootView) {
        // The root is cast before any lookup, so a root that is not a RelativeLayout fails with a
        // ClassCastException even when children are also missing.
        RelativeLayout root = (RelativeLayout) rootView;
        // Holds the id of the lookup in progress. For example, if actions_bar and
        // actions_container_bar are found but actions_list is not, it ends as R.id.actions_list
        // and the message at the bottom names that id.
        int missingId = R.id.actions_bar;
        ActionLayerKt actionsBar = (ActionLayerKt) ViewBindings.findChildViewById(rootView, R.id.actions_bar);
        if (actionsBar != null) {
            missingId = R.id.actions_container_bar;
            RelativeLayout actionsContainerBar =
                    (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.actions_container_bar);
            if (actionsContainerBar != null) {
                missingId = R.id.actions_list;
                RecyclerView actionsList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.actions_list);
                if (actionsList != null) {
                    missingId = R.id.options_bar;
                    RecyclerView optionsBar = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.options_bar);
                    if (optionsBar != null) {
                        // include: seek_bar_1d_layer
                        missingId = R.id.seek_bar_1d_layer;
                        // An included layout is checked by id here and then bound by SeekBar1DirLayerBinding.bind.
                        View seekBar1dView = ViewBindings.findChildViewById(rootView, R.id.seek_bar_1d_layer);
                        if (seekBar1dView != null) {
                            SeekBar1DirLayerBinding seekBar1dLayerBinding = SeekBar1DirLayerBinding.bind(seekBar1dView);

                            // include: seek_bar_2d_layer
                            missingId = R.id.seek_bar_2d_layer;
                            View seekBar2dView = ViewBindings.findChildViewById(rootView, R.id.seek_bar_2d_layer);
                            if (seekBar2dView != null) {
                                // A separate id is kept for children of the 2d include, since
                                // those are searched under seekBar2dView rather than rootView and
                                // reported from it.
                                int missingChildId = R.id.btn_minus;
                                ImageView minusButton =
                                        (ImageView) ViewBindings.findChildViewById(seekBar2dView, R.id.btn_minus);
                                if (minusButton != null) {
                                    missingChildId = R.id.btn_plus;
                                    ImageView plusButton =
                                            (ImageView) ViewBindings.findChildViewById(seekBar2dView, R.id.btn_plus);
                                    if (plusButton != null) {
                                        missingChildId = R.id.seek_bar;
                                        SeekBar2DirIntKt seekBar =
                                                (SeekBar2DirIntKt) ViewBindings.findChildViewById(seekBar2dView, R.id.seek_bar);
                                        if (seekBar != null) {
                                            // The include root is cast to LinearLayout and passed
                                            // as both the first and the last argument of SeekBar2DirLayerBinding.
                                            LinearLayout seekBar2dRoot = (LinearLayout) seekBar2dView;
                                            SeekBar2DirLayerBinding seekBar2dLayerBinding = new SeekBar2DirLayerBinding(
                                                    seekBar2dRoot, minusButton, plusButton, seekBar, seekBar2dRoot);
                                            return new ActionsLayoutBinding(
                                                    root,
                                                    actionsBar,
                                                    actionsContainerBar,
                                                    actionsList,
                                                    optionsBar,
                                                    seekBar1dLayerBinding,
                                                    seekBar2dLayerBinding);
                                        }
                                    }
                                }
                                // Reached only when the 2d include exists but one of its three
                                // children is missing; the message uses the include's resources
                                // and the child id.
                                String resourceName = seekBar2dView.getResources().getResourceName(missingChildId);
                                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup outside the 2d include fails; getResourceName turns the int id
        // into its full resource name for the message.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
