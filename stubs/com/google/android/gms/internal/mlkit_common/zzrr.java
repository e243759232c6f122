// Stand-in for ML Kit common's internal zzrr (com.google.mlkit:common is not served): zza() marks a
// model resource released; the stand-in has nothing to record.
package com.google.android.gms.internal.mlkit_common;

public final class zzrr {
    public static void zza() {
    }
}
