package app.reward;

import androidx.lifecycle.MutableLiveData;

import app.recipe.ui.RecipeDetailViewModel;

import java.util.ArrayList;

/**
 * Holds the current query, its results and their LiveData.
 */
public final class SearchViewModel extends RecipeDetailViewModel {

    public boolean loading3;
    public boolean hasMore;
    public final MutableLiveData resultsLiveData =
            new MutableLiveData();
    /**
     * Starts empty, not null. resultsLiveData and results are final, so only their contents can
     * change.
     */
    public String query = "";
    public final ArrayList results = new ArrayList();
    public int page3;
    /** The last recipe-search page received (search screen); null before the first search. */
    public com.valnetec.cooking.repo.SearchRecipeResponse lastRecipesSearch;
}
