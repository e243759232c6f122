// Stand-in for an internal class of com.google.firebase:firebase-auth (not served here): turns a
// failed Status into the exception an auth task fails with (zza).
package com.google.android.gms.internal.firebase_auth_api;

import com.google.android.gms.common.api.Status;
import com.google.firebase.FirebaseException;

public final class zzadg {
    private zzadg() {}

    public static FirebaseException zza(Status status) {
        return new FirebaseException("An internal error has occurred. [ " + status.getStatusCode() + " ]");
    }
}
