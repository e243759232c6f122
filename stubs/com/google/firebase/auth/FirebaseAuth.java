// Stand-in for com.google.firebase:firebase-auth (not served here). No Firebase Auth backend can be
// reached: nobody is signed in (field f, getCurrentUser() in the SDK, stays null unless a sign-in
// completes), sign-out clears the user and tells the listeners. The members carry the names this
// build's code calls: a = the FirebaseApp, b() = tenant id, d() = signOut(), a(listener) =
// addAuthStateListener(), f(user, forceRefresh) = the token request of FirebaseUser.getIdToken().
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseAuth {
    private static final Map<FirebaseApp, FirebaseAuth> INSTANCES = new WeakHashMap<>();
    private static FirebaseAuth unbound;

    public final FirebaseApp a;
    /** The web sign-in flow state: a = the pending result of a flow the process died in, b = the running flow. */
    public final FlowState o = new FlowState();
    public FirebaseUser f;
    private String tenantId;
    private final CopyOnWriteArrayList<AuthStateListener> listeners = new CopyOnWriteArrayList<>();

    private FirebaseAuth(FirebaseApp app) {
        this.a = app;
    }

    /** The default FirebaseApp, or null when the app initialised none. */
    public static FirebaseApp defaultApp() {
        try {
            return FirebaseApp.getInstance();
        } catch (IllegalStateException notInitialised) {
            return null;
        }
    }

    public static FirebaseAuth getInstance() {
        return getInstance(defaultApp());
    }

    public static synchronized FirebaseAuth getInstance(FirebaseApp app) {
        if (app == null) {
            if (unbound == null) unbound = new FirebaseAuth(null);
            return unbound;
        }
        FirebaseAuth auth = INSTANCES.get(app);
        if (auth == null) {
            auth = new FirebaseAuth(app);
            INSTANCES.put(app, auth);
        }
        return auth;
    }

    public String b() {
        return tenantId;
    }

    public void d() {
        f = null;
        for (AuthStateListener listener : listeners) listener.onAuthStateChanged(this);
    }

    public void a(AuthStateListener listener) {
        listeners.add(listener);
        listener.onAuthStateChanged(this);
    }

    public Task<GetTokenResult> f(FirebaseUser user, boolean forceRefresh) {
        return user.getIdToken(forceRefresh);
    }

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    public static class FlowState {
        public final PendingResult a = new PendingResult();
        public final FlowHandler b = new FlowHandler();
    }

    /** a = the result task of an earlier flow (null when none), b = when it was stored (ms). */
    public static class PendingResult {
        public Task<AuthResult> a;
        public long b;
    }

    /** c = a flow is running, d = the receiver waiting for its result broadcast. */
    public static class FlowHandler {
        public boolean c;
        public android.content.BroadcastReceiver d;
    }
}
