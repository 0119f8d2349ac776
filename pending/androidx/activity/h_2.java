package androidx.activity;

public final class h_2 implements Runnable {
    public final ComponentActivity$a i;
    public final int g;
    public final d.a_2.a_3 h;

    public h_2(ComponentActivity$a owner, int index, d.a_2.a_3 result) {
        this.i = owner;
        this.g = index;
        this.h = result;
    }

    // Hands a synchronous result to its registered callback, or keeps it as pending
    @Override
    public final void run() {
        Object value = this.h.a;
        androidx.activity.result.e_2 owner = this.i;
        String key = (String) owner.a.get(this.g);
        // Without a key for g, the result is dropped.
        if (key != null) {
            androidx.activity.result.e_2.a_2 entry = (androidx.activity.result.e_2.a_2) owner.e.get(key);
            if (entry != null) {
                androidx.activity.result.a_2 callback = entry.a;
                if (callback != null) {
                    // The callback runs only if the key was still in d, so it fires at most once
                    // per removal. Either way, nothing is stored in f.
                    if (owner.d.remove(key)) {
                        callback.a(value);
                    }
                    return;
                }
            }
            // With no entry or no callback, the key leaves g and the value is stored in f,
            // replacing any earlier value for that key.
            owner.g.remove(key);
            owner.f.put(key, value);
        }
    }
}
