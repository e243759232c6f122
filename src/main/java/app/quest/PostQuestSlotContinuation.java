/*
 * Holds the suspended state of QuestViewModel.postQuestSlot and re-enters that method on resume,
 * passing null for its argument and itself as continuation.
 */
package app.quest;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// PostQuestSlotContinuation.java — continuation state for QuestViewModel.postQuestSlot.
public final class PostQuestSlotContinuation extends ContinuationImpl {
    public final QuestViewModel owner;
    public Object result;
    public int state;
    public QuestViewModel source;

    public PostQuestSlotContinuation(QuestViewModel questViewModel, Continuation continuation) {
        super(continuation);
        this.owner = questViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of state, keeping the low bits, so the re-entered call is flagged as a
        // resumption.
        this.state |= Integer.MIN_VALUE;
        return this.owner.postQuestSlot(null, this);
    }
}
