/*
 * Saved state for resuming RewardViewModel.loadRewards. invokeSuspend stores the resumed result,
 * sets the sign bit of label so the call is seen as a resumption, and re-enters loadRewards with
 * this object as its continuation.
 */
package app.recipe.details;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

// Continuation state of RewardViewModel.loadRewards
public final class DetailsContinuation extends ContinuationImpl {
    public RewardViewModel L$0;
    public Object result;
    public int label;
    public final RewardViewModel this$0;

    public DetailsContinuation(RewardViewModel vm, Continuation continuation) {
        super(continuation);
        this.this$0 = vm;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadRewards(null, this);
    }
}
