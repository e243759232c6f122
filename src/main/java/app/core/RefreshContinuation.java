/*
 * Resumable frame for AccountRepository.deleteAccount. It keeps the step, the resumed value and a
 * repository slot between steps.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshContinuation extends ContinuationImpl {

    public int label;
    public Object result;
    public AccountRepository delegate;
    public final AccountRepository owner;

    public RefreshContinuation(AccountRepository owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object continuation) {
        this.result = continuation;
        // Setting the sign bit marks a resumption without disturbing the step number in the low
        // bits.
        this.label |= Integer.MIN_VALUE;
        return owner.deleteAccount(this);
    }
}
