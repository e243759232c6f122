/*
 * Resumable frame for AccountRepository.loginWithEmail. Along with the step and the resumed value,
 * it has slots for a repository and an email string used across steps.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RegisterContinuation extends ContinuationImpl {

    public int label;
    public Object result;
    public AccountRepository delegate;
    public String email;
    public final AccountRepository owner;

    public RegisterContinuation(AccountRepository owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object continuation) {
        this.result = continuation;
        // This flags re-entry, then calls loginWithEmail again with two nulls and this frame.
        this.label |= Integer.MIN_VALUE;
        return owner.loginWithEmail(null, null, this);
    }
}
