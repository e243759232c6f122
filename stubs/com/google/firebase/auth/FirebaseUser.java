// Stand-in for com.google.firebase:firebase-auth (not served here): a signed-in user. With no auth
// backend there is no token service: an ID-token request fails.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseNetworkException;

public class FirebaseUser {
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        return Tasks.forException(new FirebaseNetworkException("Firebase Auth token service not available"));
    }
}
