/*
 * Resumable frame for RecipeRepository.getRecipesByFamilies. It holds just the step counter and
 * the resumed value.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConfigContinuationB extends ContinuationImpl {

    public int label;
    public Object result;
    public final RecipeRepository owner;

    public ConfigContinuationB(RecipeRepository owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object continuation) {
        this.result = continuation;
        // The sign bit flags resumption and leaves the step bits unchanged, before the method is
        // re-entered with null, 0 and this frame.
        this.label |= Integer.MIN_VALUE;
        return owner.getRecipesByFamilies(null, 0, this);
    }
}
