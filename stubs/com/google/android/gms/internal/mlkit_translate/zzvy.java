// Stand-in for ML Kit translate's internal zzvy (com.google.mlkit:translate is not served): zzi(id)
// records the id of the event being built.
package com.google.android.gms.internal.mlkit_translate;

public final class zzvy {
    public int id;

    public void zzi(int id) {
        this.id = id;
    }
}
