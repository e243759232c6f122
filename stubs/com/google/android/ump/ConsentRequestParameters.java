// Stand-in for com.google.android.ump:user-messaging-platform (Google UMP consent SDK; not served here):
// the parameters of a consent-info update.
package com.google.android.ump;

public class ConsentRequestParameters {
    private final ConsentDebugSettings debugSettings;

    ConsentRequestParameters(ConsentDebugSettings debugSettings) {
        this.debugSettings = debugSettings;
    }

    public ConsentDebugSettings getConsentDebugSettings() { return debugSettings; }

    public static final class Builder {
        private ConsentDebugSettings debugSettings;

        public Builder setConsentDebugSettings(ConsentDebugSettings settings) {
            this.debugSettings = settings;
            return this;
        }

        public ConsentRequestParameters build() { return new ConsentRequestParameters(debugSettings); }
    }
}
