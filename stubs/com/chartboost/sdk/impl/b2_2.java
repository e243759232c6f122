// Not Chartboost API: a helper the build's optimiser placed in com.chartboost.sdk.impl under the
// name b2_2, which calls the given function with the given value.
package com.chartboost.sdk.impl;

import kotlin.jvm.functions.Function1;

public final class b2_2 {
    private b2_2() {}

    public static void a(Function1<Object, ?> action, Object value) {
        action.invoke(value);
    }
}
