/*
 * Coroutine body that opens the opinion list screen, handing it the opinion currently held by the
 * details view model.
 */
package app.recipe.details;

import com.valnetec.cooking.ui.recipe.details.RecipeDetailsV2Activity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

/**
 * The recipe page's "see more opinions": opens the opinion list with the page already loaded; the
 * body never suspends, so invoking it completes at once and returns Unit.
 */
public final class ReloadRecipeAction extends SuspendLambda implements Function1<Object, Object> {
    public final RecipeDetailsV2Activity activity;

    public ReloadRecipeAction(RecipeDetailsV2Activity recipeDetailsV2Activity, Continuation continuation) {
        super(1, continuation);
        this.activity = recipeDetailsV2Activity;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new ReloadRecipeAction(this.activity, continuation);
    }

    /**
     * Creates a new instance for the given continuation and runs its body immediately with Unit,
     * so the screen is started before this returns.
     */
    @Override
    public final Object invoke(Object obj) {
        ReloadRecipeAction action = (ReloadRecipeAction) create((Continuation) obj);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Stops with the failure if the coroutine was resumed with one.
        kotlin.ResultKt.throwOnFailure(obj);
        int i2 = RecipeDetailsV2Activity.DEFAULT_FLAG;
        android.content.Intent intent = new android.content.Intent(this.activity, com.valnetec.cooking.ui.recipe.opinion.OpinionListActivity.class);
        // The view model is read at tap time; if no opinion has been loaded, the extra is null.
        intent.putExtra("extraRecipeOpinion", ((RecipeOpinionViewModel) this.activity.getViewModel()).opinion);
        // Uses the null-skipping start wrapper of RecipeDetailsClickAction.
        RecipeDetailsClickAction.safeStartActivity(this.activity, intent);
        return Unit.INSTANCE;
    }
}
