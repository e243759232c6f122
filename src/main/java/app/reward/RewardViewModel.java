package app.reward;

import androidx.lifecycle.MutableLiveData;

import app.recipe.ui.RecipeDetailViewModel;
import com.valnetec.cooking.repo.RewardResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the reward response, its LiveData and the lists shown with it.
 */
public final class RewardViewModel extends RecipeDetailViewModel {

    public final MutableLiveData rewardLiveData = new MutableLiveData();
    public final MutableLiveData listLiveData = new MutableLiveData();
    public RewardResponse reward;
    public List items;
    public List followers;
    public boolean loaded;
    public final int sortMode;

    public RewardViewModel() {
        // The unread count the repository's event subject holds; none once it completed or failed.
        Object value = getRepository().getEventSubject().getValue();
        // Any other stored value is cast to Integer. A value of another type throws
        // ClassCastException here.
        Integer ratio = (Integer) value;
        // An absent value gives 0. The mode is read once at construction, and later changes to the
        // state are not picked up.
        this.sortMode = ratio != null ? ratio.intValue() : 0;
        // Both lists start empty, not null.
        this.items = new ArrayList();
        this.followers = new ArrayList();
    }
}
