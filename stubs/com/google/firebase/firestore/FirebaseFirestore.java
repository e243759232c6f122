// Stand-in for com.google.firebase:firebase-firestore (not served here): the database handle.
// No Firestore backend can be reached from here; the handle only names the Firebase app it
// belongs to.
package com.google.firebase.firestore;

import com.google.firebase.FirebaseApp;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;
    private final FirebaseApp app;

    private FirebaseFirestore(FirebaseApp app) {
        this.app = app;
    }

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            FirebaseApp app;
            try {
                app = FirebaseApp.getInstance();
            } catch (IllegalStateException notInitialised) {
                app = null;
            }
            instance = new FirebaseFirestore(app);
        }
        return instance;
    }

    public FirebaseApp getApp() { return app; }

    // The client inputs the SDK reads under their R8 names when it builds its client: lock i,
    // database id c, persistence key d, context b, auth/App Check providers e and f, metadata j,
    // the client factory a applied to settings h.
    public final Object i = new Object();
    public Object c;
    public Object d;
    public Object b;
    public Object e;
    public Object f;
    public Object j;
    public b9.e_2 a;
    public Object h;
}
