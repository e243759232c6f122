/*
 * View model holding the families search response and a loaded flag, plus LiveData that publishes
 * the families and a message to observers.
 */
package app.lanrelia;

import androidx.lifecycle.MutableLiveData;

import app.recipe.ui.RecipeDetailViewModel;

import com.valnetec.cooking.models.searchRecipe.FamiliesResponse;

public final class FamiliesViewModel extends RecipeDetailViewModel {
    public FamiliesResponse families;
    public boolean loaded;
    public final MutableLiveData familiesData = new MutableLiveData<>();
    public final MutableLiveData messageData = new MutableLiveData<>();
}
