/*
 * Holds the suspended state of QuestViewModel.fetchQuestById and re-enters that method on resume,
 * with null for its argument and itself as continuation.
 */
package app.quest;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// FetchQuestByIdContinuation.java — continuation state for QuestViewModel.fetchQuestById.
public final class FetchQuestByIdContinuation extends ContinuationImpl {
    public final QuestViewModel owner;
    public Object result;
    public int state;

    public FetchQuestByIdContinuation(QuestViewModel questViewModel, Continuation continuation) {
        super(continuation);
        this.owner = questViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of state, keeping the resume point in the low bits, to flag this as a
        // resumption.
        this.state |= Integer.MIN_VALUE;
        return this.owner.fetchQuestById(null, this);
    }
}
