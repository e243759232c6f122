// Stand-in for androidx.camera:camera-core (CameraX; not served here): a writable option set. Member names are this build's: n = insertOption, Z = insertOption
// with a priority.
package androidx.camera.core.impl;

import java.util.HashMap;
import java.util.Map;

public final class MutableOptionsBundle implements Config {
    private final Map<Option<?>, Object> values = new HashMap<>();
    private final Map<Option<?>, OptionPriority> priorities = new HashMap<>();

    private MutableOptionsBundle() {}

    public static MutableOptionsBundle create() {
        return new MutableOptionsBundle();
    }

    public <T> void n(Option<T> option, T value) {
        Z(option, OptionPriority.OPTIONAL, value);
    }

    /** A value already set with a higher priority (earlier in OptionPriority) is kept. */
    public synchronized <T> void Z(Option<T> option, OptionPriority priority, T value) {
        OptionPriority current = priorities.get(option);
        if (current != null && current.ordinal() < priority.ordinal()) return;
        values.put(option, value);
        priorities.put(option, priority);
    }

    @Override
    public synchronized OptionPriority h(Option<?> option) {
        OptionPriority priority = priorities.get(option);
        if (priority == null) throw new IllegalArgumentException("Option does not exist: " + option);
        return priority;
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized <T> T a(Option<T> option) {
        if (!values.containsKey(option)) throw new IllegalArgumentException("Option does not exist: " + option);
        return (T) values.get(option);
    }
}
