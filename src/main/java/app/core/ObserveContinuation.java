/*
 * Resumable frame for TranslationManager.isNonLocalText. It keeps the step, the resumed value and
 * a manager reference between steps.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ObserveContinuation extends ContinuationImpl {

    public int label;
    public Object result;
    public TranslationManager delegate;
    public final TranslationManager owner;

    public ObserveContinuation(TranslationManager owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object continuation) {
        this.result = continuation;
        // The sign bit marks resumption, and the low bits still select the step to continue.
        this.label |= Integer.MIN_VALUE;
        return owner.isNonLocalText(null, this);
    }
}
