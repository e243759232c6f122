// Stand-in for com.google.firebase:firebase-auth (not served here): the activity that runs a
// provider sign-in (Apple here) in a browser tab. No identity provider can be reached, so it
// broadcasts the SDK's result action with a "not available" error and closes.
package com.google.firebase.auth.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class GenericIdpActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent("com.google.firebase.auth.ACTION_RECEIVE_FIREBASE_AUTH_INTENT");
        result.putExtra("com.google.firebase.auth.internal.EXTRA_ERROR_MESSAGE", "Sign-in provider not available");
        LocalBroadcastManager.getInstance(this).sendBroadcast(result);
        finish();
    }
}
