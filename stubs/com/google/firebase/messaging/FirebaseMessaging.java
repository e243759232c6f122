// Stand-in for com.google.firebase:firebase-messaging (not served here). No push service can be
// reached, so the registration task (field h in this build, the SDK's topics-subscriber task)
// fails with the SDK's "SERVICE_NOT_AVAILABLE".
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.io.IOException;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public final Task<Object> h = Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));

    private FirebaseMessaging() {}

    public static FirebaseMessaging getInstance() { return INSTANCE; }
}
