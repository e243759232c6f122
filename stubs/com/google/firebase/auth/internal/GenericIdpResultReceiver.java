// Stand-in for com.google.firebase:firebase-auth (not served here): the receiver of the web
// sign-in result broadcast (ACTION_RECEIVE_FIREBASE_AUTH_INTENT). It ends the running flow and
// completes the flow's task: with the error message the sign-in activity sent, as no identity
// provider can be reached here.
package com.google.firebase.auth.internal;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;

public class GenericIdpResultReceiver extends BroadcastReceiver {
    private final FirebaseAuth.FlowHandler handler;
    private final Activity activity;
    private final TaskCompletionSource<AuthResult> source;

    public GenericIdpResultReceiver(FirebaseAuth.FlowHandler handler, Activity activity,
                                    TaskCompletionSource<AuthResult> source, FirebaseAuth auth) {
        this.handler = handler;
        this.activity = activity;
        this.source = source;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(this);
        handler.c = false;
        handler.d = null;
        String message = intent.getStringExtra("com.google.firebase.auth.internal.EXTRA_ERROR_MESSAGE");
        source.trySetException(new FirebaseException(message != null ? message : "Sign-in failed"));
    }
}
