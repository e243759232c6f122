/*
 * Holds the suspended progress of InspirationViewModel.loadNextPage: invokeSuspend stores the
 * delivered result and calls loadNextPage again with this continuation. state2 fixes which view
 * model is resumed.
 */
package app.feed2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class QuestSuspendContinuation extends ContinuationImpl {
    public InspirationViewModel state;
    public Object result;
    public int label;
    public final InspirationViewModel state2;

    public QuestSuspendContinuation(InspirationViewModel state, Continuation continuation) {
        super(continuation);
        this.state2 = state;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // marks the call as a resumption of the suspended state machine
        this.label |= Integer.MIN_VALUE;
        return this.state2.loadNextPage(this);
    }
}
