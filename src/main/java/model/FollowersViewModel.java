package model;

import java.util.LinkedHashSet;
import java.util.Set;

/** Holds a shared set; DefaultSupplier reads it so that this class is initialised before its first result. */
public final class FollowersViewModel {
    public static final Set SET = new LinkedHashSet();
}
