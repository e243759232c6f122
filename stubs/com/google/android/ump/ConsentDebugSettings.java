// Stand-in for com.google.android.ump:user-messaging-platform (Google UMP consent SDK; not served here):
// debug settings for a consent request (none are set by the app).
package com.google.android.ump;

import android.content.Context;

public class ConsentDebugSettings {
    ConsentDebugSettings() {}

    public static final class Builder {
        public Builder(Context context) {}

        public ConsentDebugSettings build() { return new ConsentDebugSettings(); }
    }
}
