/*
 * Holds the state of FollowListViewModel.loginWithEmail between suspensions; on resume,
 * invokeSuspend stores the result and calls loginWithEmail again with this object as its
 * continuation.
 */
package app.reward;

import com.valnetec.cooking.models.user.auth.AuthResponse;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for {@link FollowListViewModel#loginWithEmail}.
 */
public final class AuthResponseContinuation extends ContinuationImpl {

    public FollowListViewModel model;
    public AuthResponse response;
    public final FollowListViewModel owner;
    public Object result;
    public int bits;

    public AuthResponseContinuation(FollowListViewModel viewModel, Continuation completion) {
        super(completion);
        this.owner = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The top bit of bits is set before each re-entry, and the lower bits keep their value.
        this.bits |= 0x80000000;
        return owner.loginWithEmail(null, this);
    }
}
