// Stand-in for com.google.firebase:firebase-firestore (not served here): told of each snapshot or error.
package com.google.firebase.firestore;

public interface EventListener<T> {
    void onEvent(T value, FirebaseFirestoreException error);
}
