/*
 * Writes a try-out count captured at construction into the owner's shared preferences when run.
 * Building the object does no I/O; the write happens only in run(), on whatever thread calls it.
 */
package app.model;

import android.content.SharedPreferences;

/** Stores the number of full-function try-outs in the shared preferences. */
public final class TryOutTimesSaver implements Runnable {
    public final TryOutPrefs owner;
    public final String key;
    public final int tryOutTimes;

    public TryOutTimesSaver(TryOutPrefs tryOutPrefs, int tryOutTimes) {
        this.owner = tryOutPrefs;
        // Every instance uses this one key, so each run overwrites the same entry.
        this.key = "fullFunctionsTryOutTimesV0";
        this.tryOutTimes = tryOutTimes;
    }

    @Override
    public final void run() {
        TryOutPrefs tryOutPrefs = this.owner;
        String key = this.key;
        SharedPreferences.Editor editor = tryOutPrefs.getPrefs().edit();
        editor.putInt(key, this.tryOutTimes);
        // commit() writes synchronously, blocking the calling thread until the value is stored.
        editor.commit();
    }
}
