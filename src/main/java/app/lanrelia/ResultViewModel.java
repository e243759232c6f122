/*
 * View model exposing a single untyped LiveData result to observers.
 */
package app.lanrelia;

import androidx.lifecycle.MutableLiveData;

import app.recipe.ui.RecipeDetailViewModel;

public final class ResultViewModel extends RecipeDetailViewModel {
    public final MutableLiveData result = new MutableLiveData<>();
}
