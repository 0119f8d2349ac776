/*
 * Dialog button handler that opens the system wireless settings screen. If that screen cannot be
 * started, it opens the general settings screen instead, then closes the dialog.
 */
package app.chooser;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

public final class WirelessSettingsClickListener implements DialogInterface.OnClickListener {
    public final Context context;

    public WirelessSettingsClickListener(FragmentActivity activity) {
        // The activity is kept as the context, so the settings screens are started from an
        // activity.
        this.context = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "$context");
        Intent intent = new Intent("android.intent.action.MAIN");
        // An explicit component is named, so startActivity throws when that settings activity does
        // not exist on the device.
        intent.setClassName("com.android.settings", "com.android.settings.WirelessSettings");
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // Any exception from the first start falls back to the general settings action. If
            // this second start also throws, the exception propagates and the dismissal below is
            // skipped.
            context.startActivity(new Intent("android.settings.SETTINGS"));
        }
        dialogInterface.dismiss();
    }
}
