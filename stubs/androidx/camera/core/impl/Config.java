// Stand-in for androidx.camera:camera-core (CameraX; not served here): a typed option set. Member names are this build's: h = getOptionPriority, a =
// retrieveOption, OptionMatcher.e = onOptionMatched.
package androidx.camera.core.impl;

public interface Config {
    enum OptionPriority { ALWAYS_OVERRIDE, HIGH_PRIORITY_REQUIRED, REQUIRED, OPTIONAL }

    OptionPriority h(Option<?> option);

    <T> T a(Option<T> option);

    final class Option<T> {
        private final String id;

        public Option(String id) {
            this.id = id;
        }

        public String getId() { return id; }

        @Override
        public String toString() { return id; }
    }

    interface OptionMatcher {
        void e(Option<?> option);
    }
}
