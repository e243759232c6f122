/*
 * Resumable frame for ContactEntry.invoke. It is shaped exactly like LoadPageContinuation, with a
 * step, a resumed value and a ContactEntry slot.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveContinuation extends ContinuationImpl {

    public int label;
    public Object result;
    public ContactEntry delegate;
    public final ContactEntry owner;

    public SaveContinuation(ContactEntry owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object continuation) {
        this.result = continuation;
        // The sign bit marks resumption while the low bits keep the step, then invoke is
        // re-entered.
        this.label |= Integer.MIN_VALUE;
        return owner.invoke(this);
    }
}
