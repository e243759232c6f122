/*
 * Coroutine body, run with a scope and a continuation, that records an integer value for a recipe
 * in the recipe repository's cache, keyed by the recipe id.
 */
package app.recipe.details;

import androidx.lifecycle.ViewModelKt;

import com.valnetec.cooking.models.recipe.RecipeDetails;
import com.valnetec.cooking.ui.recipe.details.RecipeDetailsV2Activity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import app.core.RecipeRepository;
import app.recipe.ui.RecipeDetailViewModel;

// Stores the chosen value for the recipe in the repository cache
public final class SaveRecipeOpinionAction extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Captured at construction, so later changes to the activity's recipeDetails do not change
     * which recipe is used as the key.
     */
    public final RecipeDetails info;
    public final int value;
    public final RecipeDetailsV2Activity activity;

    public SaveRecipeOpinionAction(RecipeDetailsV2Activity recipeDetailsV2Activity, RecipeDetails recipeDetails, int i, Continuation continuation) {
        super(2, continuation);
        this.activity = recipeDetailsV2Activity;
        this.info = recipeDetails;
        this.value = i;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SaveRecipeOpinionAction(this.activity, this.info, this.value, continuation);
    }

    /**
     * Casts the first argument to a scope, builds a fresh instance and runs the body at once; the
     * body never suspends, so Unit is returned.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        SaveRecipeOpinionAction action = (SaveRecipeOpinionAction) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // The view model is looked up from the activity when the body runs.
        RecipeDetailViewModel cVM = (RecipeOpinionViewModel) this.activity.getViewModel();
        String str = this.info.getId();
        ViewModelKt.getViewModelScope(cVM);
        // A recipe without an id stores nothing; for example, id "abc" with value 4 puts 4 under
        // "abc".
        if (str != null) {
            RecipeRepository recipeRepo = cVM.getRecipeRepo();
            Integer obj3 = this.value;
            recipeRepo.getCache().put(str, obj3);
        }
        return Unit.INSTANCE;
    }
}
