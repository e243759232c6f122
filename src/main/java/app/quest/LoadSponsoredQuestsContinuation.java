/*
 * Holds the suspended state of QuestViewModel.loadSponsoredQuests, including a saved boolean, and
 * re-enters that method on resume with false and itself as continuation.
 */
package app.quest;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// LoadSponsoredQuestsContinuation.java — continuation state for QuestViewModel.loadSponsoredQuests.
public final class LoadSponsoredQuestsContinuation extends ContinuationImpl {
    public final QuestViewModel owner;
    public Object result;
    public int state;
    public boolean flag;
    public QuestViewModel source;

    public LoadSponsoredQuestsContinuation(QuestViewModel questViewModel, Continuation continuation) {
        super(continuation);
        this.owner = questViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of state, keeping the low bits intact, so the re-entered call is
        // flagged as a resumption.
        this.state |= Integer.MIN_VALUE;
        return this.owner.loadSponsoredQuests(false, this);
    }
}
