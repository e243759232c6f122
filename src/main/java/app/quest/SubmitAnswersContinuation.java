/*
 * Holds the suspended state of QuestAnswerSubmitter.submitAnswers and re-enters that method on
 * resume, with null for both of its arguments and itself as continuation.
 */
package app.quest;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// SubmitAnswersContinuation.java — continuation state for QuestAnswerSubmitter.submitAnswers.
public final class SubmitAnswersContinuation extends ContinuationImpl {
    public final QuestAnswerSubmitter owner;
    public Object result;
    public int state;
    public QuestAnswerSubmitter source;

    public SubmitAnswersContinuation(QuestAnswerSubmitter questAnswerSubmitter, Continuation continuation) {
        super(continuation);
        this.owner = questAnswerSubmitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of state while keeping its low bits, so the re-entered call is flagged
        // as a resumption.
        this.state |= Integer.MIN_VALUE;
        return this.owner.submitAnswers(null, null, this);
    }
}
