/*
 * Supplier whose invoke always returns the shared empty Kotlin list; reading
 * FollowersViewModel.SET first makes that class initialize, and its value is discarded.
 */
package model;

import java.util.Set;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;

public final class DefaultSupplier implements Function0 {
    public static final DefaultSupplier INSTANCE = new DefaultSupplier();

    @Override
    public final Object invoke() {
        Set set = FollowersViewModel.SET;
        return EmptyList.INSTANCE;
    }
}
