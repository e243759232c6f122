/*
 * Coroutine body for the favourite button. It asks the details view model to set the bookmark to
 * the opposite of the button's current state. Only if that call returns true does it record the
 * new state as the activity result, flip the button and track the change. When the call returns
 * false, the button, the result and analytics stay as they were.
 */
package app.recipe.details;

import android.content.Intent;

import com.valnetec.cooking.models.recipe.RecipeDetails;
import com.valnetec.cooking.repo.InspirationBase;
import com.valnetec.cooking.ui.recipe.details.RecipeDetailsV2Activity;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import com.valnetec.cooking.databinding.RecipeDetailsBinding;
import app.util2.AnalyticsTracker;
import app.recipe.ui.RecipeDetailViewModel;

public final class ToggleFavoriteAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RecipeDetailsV2Activity activity;

    public ToggleFavoriteAction(RecipeDetailsV2Activity recipeDetailsV2Activity, Continuation continuation) {
        super(2, continuation);
        this.activity = recipeDetailsV2Activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ToggleFavoriteAction(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance for the continuation and runs the body at once; nothing
        // suspends, so it returns Unit.
        ToggleFavoriteAction action = (ToggleFavoriteAction) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        RecipeDetailsV2Activity recipeDetailsV2Activity = this.activity;
        // Read from the activity when the body runs, like recipeDetails and the binding.
        RecipeDetailViewModel cVM = (RecipeOpinionViewModel) recipeDetailsV2Activity.getViewModel();
        InspirationBase inspirationBase = recipeDetailsV2Activity.recipeDetails;
        // The recipe id is null while details are not loaded; the requested state is the inverse
        // of the button's current selection.
        if (cVM.onBookmarkUpdated(inspirationBase != null ? inspirationBase.getId() : null, !((RecipeDetailsBinding) recipeDetailsV2Activity.getBinding()).favoriteButton.isSelected())) {
            // Set before the flip, so "like" already holds the new state; result code 0 is
            // RESULT_CANCELED with the like extra attached.
            recipeDetailsV2Activity.setResult(0, new Intent().putExtra("like", !((RecipeDetailsBinding) recipeDetailsV2Activity.getBinding()).favoriteButton.isSelected()));
            if (((RecipeDetailsBinding) recipeDetailsV2Activity.getBinding()).favoriteButton.isSelected()) {
                ((RecipeDetailsBinding) recipeDetailsV2Activity.getBinding()).favoriteButton.setSelected(false);
            } else {
                ((RecipeDetailsBinding) recipeDetailsV2Activity.getBinding()).favoriteButton.setSelected(true);
            }
            AnalyticsTracker analytics = recipeDetailsV2Activity.getAnalytics();
            // Read after the flip: a button that was unselected is now selected and logs
            // addFavorite_event, while one that was selected logs removeFavorite_event.
            String eventName = ((RecipeDetailsBinding) recipeDetailsV2Activity.getBinding()).favoriteButton.isSelected() ? "addFavorite_event" : "removeFavorite_event";
            RecipeDetails recipeDetails = recipeDetailsV2Activity.recipeDetails;
            String str2 = "";
            String slug;
            // A missing slug or name becomes "" so every value in the map is non-null.
            if (recipeDetails == null || (slug = recipeDetails.getSlug()) == null) {
                slug = "";
            }
            Pair slugPair = TuplesKt.to("recipeId", slug);
            RecipeDetails recipeDetails2 = recipeDetailsV2Activity.recipeDetails;
            if (recipeDetails2 != null) {
                String recipeName = recipeDetails2.getRecipeName();
                if (recipeName != null) {
                    str2 = recipeName;
                }
            }
            Pair[] pairArr2 = new Pair[3];
            pairArr2[0] = slugPair;
            pairArr2[1] = TuplesKt.to("recipeName", str2);
            // Marks the event as coming from the recipe details screen.
            pairArr2[2] = TuplesKt.to("fromRecipeDetail", Boolean.TRUE);
            analytics.track(eventName, kotlin.collections.MapsKt.mapOf(pairArr2));
        }
        return Unit.INSTANCE;
    }
}
