/*
 * Resumable frame for RecipeRepository.search. It keeps the step counter and the resumed value,
 * and nothing else.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConfigContinuationC extends ContinuationImpl {

    public int label;
    public Object result;
    public final RecipeRepository owner;

    public ConfigContinuationC(RecipeRepository owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object continuation) {
        this.result = continuation;
        // This marks re-entry, then calls search again with null, two zeros and this frame.
        this.label |= Integer.MIN_VALUE;
        return owner.search(null, 0, 0, this);
    }
}
