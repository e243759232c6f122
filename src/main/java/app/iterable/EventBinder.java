/*
 * Abstract hook taking a coroutine continuation and an event object.
 */
package app.iterable;

import kotlin.coroutines.Continuation;

public abstract class EventBinder {
    public abstract void bind(Continuation continuation, Object event);
}
