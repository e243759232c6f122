/*
 * Resumable frame for AccountRepository.loginWithApple. invokeSuspend stores the value the
 * coroutine resumed with and calls loginWithApple again with this frame. The delegate and response
 * fields carry a repository and an AuthResponse from one step to the next.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import com.valnetec.cooking.models.user.auth.AuthResponse;

public final class AuthContinuation extends ContinuationImpl {

    public int label;
    public Object result;
    public AccountRepository delegate;
    public AuthResponse response;
    public final AccountRepository owner;

    public AuthContinuation(AccountRepository owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object continuation) {
        this.result = continuation;
        // Setting the sign bit marks this call as a resumption and leaves the step number in the
        // low bits intact.
        this.label |= Integer.MIN_VALUE;
        return owner.loginWithApple(null, this);
    }
}
