/*
 * Holds the suspended state of QuestViewModel.loadExtraSponsored, which takes only a continuation,
 * and re-enters it on resume with itself.
 */
package app.quest;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// LoadExtraSponsoredContinuation.java — continuation state for QuestViewModel.loadExtraSponsored.
public final class LoadExtraSponsoredContinuation extends ContinuationImpl {
    public final QuestViewModel owner;
    public Object result;
    public int state;
    public QuestViewModel source;

    public LoadExtraSponsoredContinuation(QuestViewModel questViewModel, Continuation continuation) {
        super(continuation);
        this.owner = questViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of state while keeping its low bits, so the re-entered call is flagged
        // as a resumption.
        this.state |= Integer.MIN_VALUE;
        return this.owner.loadExtraSponsored(this);
    }
}
