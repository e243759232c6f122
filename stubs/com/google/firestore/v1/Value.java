// Stand-in for the Firestore protocol's Value message (not served here), read by the app's R8-merged MultiCallback.
package com.google.firestore.v1;

public final class Value {
    public final Object mapValue;

    public Value(Object mapValue) {
        this.mapValue = mapValue;
    }

    public Object getMapValue() {
        return mapValue;
    }
}
