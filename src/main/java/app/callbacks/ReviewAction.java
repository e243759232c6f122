package app.callbacks;

/** The review screen's held actions (ReviewFragmentDeps); callers read no member of it. */
public interface ReviewAction {
}
