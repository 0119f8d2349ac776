/*
 * Holds a tool page's toolbar views in final fields for the binder that reads them. The action
 * button is typed only as View, so any view can serve as it, and its icon is a separate ImageView.
 */
package app.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Views of a tool page's toolbar as ToolbarBinder reads them: the back icon, the action button
 * with its icon, and the done icon with its label.
 */
public final class ToolbarBinding {
    public final ImageView backIcon;
    public final View actionButton;
    public final ImageView actionIcon;
    public final ImageView doneIcon;
    public final TextView doneLabel;

    public ToolbarBinding(@NonNull ImageView backIcon, @NonNull View actionButton,
            @NonNull ImageView actionIcon, @NonNull ImageView doneIcon, @NonNull TextView doneLabel) {
        this.backIcon = backIcon;
        this.actionButton = actionButton;
        this.actionIcon = actionIcon;
        this.doneIcon = doneIcon;
        this.doneLabel = doneLabel;
    }
}
