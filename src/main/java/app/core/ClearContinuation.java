/*
 * Resumable frame for AccountRepository.refreshUser. invokeSuspend records the resumed value and
 * calls refreshUser again, passing this frame as the only argument.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ClearContinuation extends ContinuationImpl {

    public int label;
    public Object result;
    public AccountRepository delegate;
    public final AccountRepository owner;

    public ClearContinuation(AccountRepository owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object continuation) {
        this.result = continuation;
        // The sign bit flags re-entry, and the low bits still hold the step to continue from.
        this.label |= Integer.MIN_VALUE;
        return owner.refreshUser(this);
    }
}
