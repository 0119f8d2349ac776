package androidx.activity;

import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract;

public final class h_2 implements Runnable {
    public final ActivityResultRegistry i;
    public final int g;
    public final ActivityResultContract.SynchronousResult<?> h;

    public h_2(ActivityResultRegistry owner, int index, ActivityResultContract.SynchronousResult<?> result) {
        this.i = owner;
        this.g = index;
        this.h = result;
    }

    // Hands a synchronous result to its registered callback, or keeps it as pending: without a
    // key for g the result is dropped; a registered callback runs only while its launch is still
    // outstanding; with no callback the value is kept for that key, replacing any earlier one.
    @Override
    public final void run() {
        this.i.dispatchResult(this.g, this.h.getValue());
    }
}
