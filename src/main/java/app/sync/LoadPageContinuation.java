/*
 * Resumable frame for ContactEntry.invoke. It holds the step, the resumed value and a ContactEntry
 * slot that carries state between steps.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadPageContinuation extends ContinuationImpl {

    public int label;
    public Object result;
    public ContactEntry delegate;
    public final ContactEntry owner;

    public LoadPageContinuation(ContactEntry owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object continuation) {
        this.result = continuation;
        // This flags re-entry, then calls invoke again with this frame as its continuation.
        this.label |= Integer.MIN_VALUE;
        return owner.invoke(this);
    }
}
