// Stand-in for com.onesignal.common.modeling.Model of com.onesignal:core (OneSignal push SDK; not
// served here), under the name this build gives it (j): a model whose properties live in a map,
// with typed getters that fall back to a default provider when a property is unset.
package com.onesignal.common.modeling;

import java.util.HashMap;
import java.util.Map;
import kotlin.jvm.functions.Function0;

public class j {
    private final Map<String, Object> data = new HashMap<>();

    protected synchronized Object getProperty(String name, Function0<?> create) {
        if (!data.containsKey(name) && create != null) {
            data.put(name, create.invoke());
        }
        return data.get(name);
    }

    protected synchronized void setProperty(String name, Object value) {
        data.put(name, value);
    }

    public String getStringProperty(String name) {
        Object value = getProperty(name, null);
        if (value == null) throw new NullPointerException("property " + name + " is not set");
        return (String) value;
    }

    public void setStringProperty(String name, String value) {
        setProperty(name, value);
    }

    public long getLongProperty(String name, Function0<Long> create) {
        Object value = getProperty(name, create);
        if (value == null) throw new NullPointerException("property " + name + " is not set");
        return ((Number) value).longValue();
    }

    public void setLongProperty(String name, long value) {
        setProperty(name, value);
    }

    public boolean getBooleanProperty(String name, Function0<Boolean> create) {
        Object value = getProperty(name, create);
        if (value == null) throw new NullPointerException("property " + name + " is not set");
        return (Boolean) value;
    }

    public void setBooleanProperty(String name, boolean value) {
        setProperty(name, value);
    }
}
