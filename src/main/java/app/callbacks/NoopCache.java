package app.callbacks;

/** The navigator ReviewFragmentDeps holds; callers read no member of it. */
public final class NoopCache {
}
