// Stand-in for an internal class of com.google.firebase:firebase-auth (not served here): the credential
// built from a web sign-in's verify-assertion request (y0, the R8 name of its factory).
package com.google.firebase.auth;

import com.google.android.gms.internal.firebase_auth_api.zzahr;

public final class zze {
    public final zzahr request;

    private zze(zzahr request) {
        this.request = request;
    }

    public static zze y0(zzahr request) {
        return new zze(request);
    }
}
