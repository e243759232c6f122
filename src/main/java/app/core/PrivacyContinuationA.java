/*
 * Resumable frame for RecipeRepository.getFamilies. It holds only the step counter and the resumed
 * value.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PrivacyContinuationA extends ContinuationImpl {

    public int label;
    public Object result;
    public final RecipeRepository owner;

    public PrivacyContinuationA(RecipeRepository owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object continuation) {
        this.result = continuation;
        // This marks re-entry, then calls getFamilies again with null, 0, false and this frame.
        this.label |= Integer.MIN_VALUE;
        return owner.getFamilies(null, 0, false, this);
    }
}
