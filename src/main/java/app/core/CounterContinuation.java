/*
 * Resumable frame for AccountRepository.fetchLikes. It holds only the step counter and the resumed
 * value.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CounterContinuation extends ContinuationImpl {

    public int label;
    public Object result;
    public final AccountRepository owner;

    public CounterContinuation(AccountRepository owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object continuation) {
        this.result = continuation;
        // The sign bit marks resumption and keeps the step bits, then fetchLikes is re-entered
        // with two zeros and this frame.
        this.label |= Integer.MIN_VALUE;
        return owner.fetchLikes(0, 0, this);
    }
}
