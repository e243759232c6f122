// Stand-in for com.google.firebase:firebase-database (not served here): the Realtime Database handle.
// No database backend can be reached from here; references only name their path.
package com.google.firebase.database;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) instance = new FirebaseDatabase();
        return instance;
    }

    public DatabaseReference getReference() { return new DatabaseReference(""); }
}
