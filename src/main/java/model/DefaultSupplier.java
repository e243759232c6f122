package model;

import java.util.Set;

import collections.EmptyList;
import functions.ClickAction;

public final class DefaultSupplier implements ClickAction {
    public static final DefaultSupplier INSTANCE = new DefaultSupplier();

    @Override
    public final Object invoke() {
        // Reading SET makes FollowersViewModel initialize; the result is always the shared empty
        // list.
        Set set = FollowersViewModel.SET;
        return EmptyList.INSTANCE;
    }
}
