package app.iterable;

import coroutines.Continuation2;

/**
 * Subclasses decide how an event is bound to the continuation.
 */
public abstract class EventBinder {
    public abstract void bind(Continuation2 continuation, Object event);
}
