/*
 * Resumable frame for RecipeRepository.getRecipeOpinions. It keeps only the step counter and the
 * resumed value, with no saved locals.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConfigContinuationA extends ContinuationImpl {

    public int label;
    public Object result;
    public final RecipeRepository owner;

    public ConfigContinuationA(RecipeRepository owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object continuation) {
        this.result = continuation;
        // This marks the call as a re-entry, then calls getRecipeOpinions again with null and 0
        // plus this frame.
        this.label |= Integer.MIN_VALUE;
        return owner.getRecipeOpinions(null, 0, this);
    }
}
