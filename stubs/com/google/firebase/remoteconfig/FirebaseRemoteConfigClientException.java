// Stand-in for com.google.firebase:firebase-config (not served here): the client-side error type.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigClientException extends Exception {
    public FirebaseRemoteConfigClientException(String message) {
        super(message);
    }

    public FirebaseRemoteConfigClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
