// Stand-in for an internal class of com.google.firebase:firebase-auth (not served here): the
// holder of the client-version string that sign-in requests carry (zza() = instance, zzb() =
// the string). This stand-in names itself.
package com.google.android.gms.internal.firebase_auth_api;

public final class zzads {
    private static final zzads INSTANCE = new zzads();

    private zzads() {}

    public static zzads zza() { return INSTANCE; }

    public String zzb() { return "Android/Fallback/stand-in"; }
}
