// Stand-in for com.google.firebase:firebase-firestore (not served here): the error type handed to
// snapshot listeners.
package com.google.firebase.firestore;

public class FirebaseFirestoreException extends Exception {
    /** Status codes, in the SDK's order (the gRPC codes). */
    public enum Code {
        OK, CANCELLED, UNKNOWN, INVALID_ARGUMENT, DEADLINE_EXCEEDED, NOT_FOUND, ALREADY_EXISTS,
        PERMISSION_DENIED, RESOURCE_EXHAUSTED, FAILED_PRECONDITION, ABORTED, OUT_OF_RANGE,
        UNIMPLEMENTED, INTERNAL, UNAVAILABLE, DATA_LOSS, UNAUTHENTICATED
    }

    private final Code code;

    public FirebaseFirestoreException(String message, Code code) {
        super(message);
        this.code = code;
    }

    public Code getCode() { return code; }
}
