/*
 * Reacts to each state change by setting privacyPrefsReady to false and firstLaunch to true on the
 * ConsentFlags object passed to the constructor.
 */
package app.consent;

import kotlin.jvm.internal.Intrinsics;

import events.StateEvent;
import events.StateListener;

public final class StateResetListener implements StateListener {
    public final ConsentFlags owner;

    public StateResetListener(ConsentFlags flags) {
        owner = flags;
    }

    @Override
    public final void onStateChanged(StateEvent event) {
        ConsentFlags owner = this.owner;
        // Throws if the listener was built with a null owner, so the problem shows up here rather
        // than at the field writes.
        Intrinsics.checkNotNullParameter(owner, "this$0");
        owner.privacyPrefsReady = false;
        owner.firstLaunch = true;
    }
}
