// Stand-in for com.onesignal.common.modeling.SingletonModelStore of com.onesignal:core (OneSignal
// push SDK; not served here), under this build's name (t): the one model of a store, created from
// the store's factory on first read.
package com.onesignal.common.modeling;

public class t<T extends j> {
    public final q_2<T> store;

    public t(q_2<T> store) {
        this.store = store;
    }

    public synchronized T getModel() {
        if (store.list().isEmpty()) store.add(store.create());
        return store.list().get(0);
    }
}
