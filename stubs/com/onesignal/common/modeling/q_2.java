// Stand-in for com.onesignal.common.modeling.SimpleModelStore of com.onesignal:core (OneSignal push
// SDK; not served here), under this build's name (q_2): a named store whose models come from a
// factory. Models are kept in memory; the preferences service is held for the store's name.
package com.onesignal.common.modeling;

import com.onesignal.core.internal.preferences.impl.c_2;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function0;

public class q_2<T extends j> {
    private final Function0<? extends T> create;
    public final String name;
    private final c_2 prefs;
    private final List<T> models = new ArrayList<>();

    public q_2(Function0<? extends T> create, String name, c_2 prefs) {
        this.create = create;
        this.name = name;
        this.prefs = prefs;
    }

    /** A new model from the factory. */
    public T create() {
        return create.invoke();
    }

    public synchronized List<T> list() {
        return new ArrayList<>(models);
    }

    public synchronized void add(T model) {
        models.add(model);
    }
}
