package app.sponsorship;

import app.recipe.ui.RecipeDetailViewModel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.Dispatchers;

public final class SponsorshipViewModel extends RecipeDetailViewModel {
    public final MutableLiveData dataState = new MutableLiveData();
    public final MutableLiveData errorState = new MutableLiveData();
    public final MutableLiveData eventState = new MutableLiveData();
    public final MutableLiveData sponsorsLiveData = new MutableLiveData();

    public SponsorshipViewModel() {
        // Loading starts from the constructor, so the states may be set before any observer
        // attaches; LiveData hands the latest value to an observer when it subscribes.
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, c) -> new SponsorsLoader(this).load(c));
    }
}
