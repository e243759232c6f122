package app.dispatch;

/** Listener an IgniteServiceController reports to (setListener/removeListener); nothing calls into it here. */
public interface Collector {
}
