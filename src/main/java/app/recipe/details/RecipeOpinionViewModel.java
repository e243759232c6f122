/*
 * View model holding the recipe's opinion, which ReloadRecipeAction passes to the opinion list,
 * plus a flag and a timestamp field.
 */
package app.recipe.details;

import androidx.lifecycle.MutableLiveData;

import com.valnetec.cooking.models.recipe.OpinionResponse;

import app.feed2.InspirationViewModel2;

public final class RecipeOpinionViewModel extends InspirationViewModel2 {
    public long timestamp;
    public OpinionResponse opinion;
    public boolean hasOpinion;

    public RecipeOpinionViewModel() {
        new MutableLiveData<>();
    }
}
