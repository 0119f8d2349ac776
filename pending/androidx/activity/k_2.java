/*
 * Runs one fixed action on a stored target, chosen by the kind given at construction. Kind 0
 * passes the target to l_2.a. Kind 1 wraps a u2.s_2 target in a new u2.r_2 and hands it to a on
 * the target's d. Every other kind does nothing. The target is cast only inside run, so a target
 * of the wrong type fails there with ClassCastException.
 */
package androidx.activity;

// The kinds of androidx.activity.k_2 (src/main/java) that wait here: library code merged into the
// runnable (androidx.activity's own l_2.a, and u2.s_2/u2.r_2), written against obfuscated
// internals that have no public names; nothing in the app makes a k_2 of kind 0 or 1.

public final class k_2 implements Runnable {
    public final int g;
    public final Object h;

    public k_2(int kind, Object target) {
        this.g = kind;
        this.h = target;
    }

    @Override
    public final void run() {
        switch (this.g) {
            case 0:
                l_2.a((l_2) this.h);
                return;
            case 1:
                {
                    u2.s_2 initializer = (u2.s_2) this.h;
                    u2.r_2 section = new u2.r_2(initializer);
                    initializer.d.a(section);
                    return;
                }
            default:
                return;
        }
    }
}
