/*
 * Holds the suspended state of QuestViewModel.cancelSlot and re-enters that method on resume,
 * passing null for its argument and itself as the continuation.
 */
package app.quest;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// CancelSlotContinuation.java — continuation state for QuestViewModel.cancelSlot.
public final class CancelSlotContinuation extends ContinuationImpl {
    public final QuestViewModel owner;
    public Object result;
    public int state;
    public QuestViewModel source;

    public CancelSlotContinuation(QuestViewModel questViewModel, Continuation continuation) {
        super(continuation);
        this.owner = questViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit leaves the low bits of state unchanged while marking the next
        // cancelSlot call as a resumption, not a fresh call.
        this.state |= Integer.MIN_VALUE;
        return this.owner.cancelSlot(null, this);
    }
}
