// Stand-in for com.google.android.ump:user-messaging-platform (Google UMP consent SDK; not served here):
// an error reported by a consent request or form.
package com.google.android.ump;

public class FormError {
    /** Error codes, as the SDK numbers them. */
    public static final class ErrorCode {
        public static final int INTERNAL_ERROR = 1;
        public static final int INTERNET_ERROR = 2;
        private ErrorCode() {}
    }

    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() { return errorCode; }

    public String getMessage() { return message; }
}
