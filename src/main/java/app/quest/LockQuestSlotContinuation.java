/*
 * Holds the suspended state of QuestViewModel.lockQuestSlot, including a saved String key, and
 * re-enters that method on resume with null and itself as continuation.
 */
package app.quest;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// LockQuestSlotContinuation.java — continuation state for QuestViewModel.lockQuestSlot.
public final class LockQuestSlotContinuation extends ContinuationImpl {
    public final QuestViewModel owner;
    public Object result;
    public int state;
    public String key;
    public QuestViewModel source;

    public LockQuestSlotContinuation(QuestViewModel questViewModel, Continuation continuation) {
        super(continuation);
        this.owner = questViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of state while its low bits are kept, flagging the re-entered call as
        // a resumption.
        this.state |= Integer.MIN_VALUE;
        return this.owner.lockQuestSlot(null, this);
    }
}
