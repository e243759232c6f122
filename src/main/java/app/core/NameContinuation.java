/*
 * Resumable frame for TranslationManager.translate. Along with the step and the resumed value, it
 * keeps a manager, a Function1 callback and a text string, so they survive between suspension
 * points.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

public final class NameContinuation extends ContinuationImpl {

    public int label;
    public Object result;
    public TranslationManager delegate;
    public Function1 callback;
    public String text;
    public final TranslationManager owner;

    public NameContinuation(TranslationManager owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object continuation) {
        this.result = continuation;
        // The sign bit flags re-entry, then translate is called again with two nulls and this
        // frame.
        this.label |= Integer.MIN_VALUE;
        return owner.translate(null, null, this);
    }
}
