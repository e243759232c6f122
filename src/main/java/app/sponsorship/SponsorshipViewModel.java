package app.sponsorship;

import app.recipe.ui.RecipeDetailViewModel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import gd.G_2;
import coroutines.internal.P_2;

public final class SponsorshipViewModel extends RecipeDetailViewModel {
    public final MutableLiveData dataState = new MutableLiveData();
    public final MutableLiveData errorState = new MutableLiveData();
    public final MutableLiveData eventState = new MutableLiveData();

    public SponsorshipViewModel() {
        // Loading starts from the constructor, so the states may be set before any observer
        // attaches; LiveData hands the latest value to an observer when it subscribes.
        G_2.C(ViewModelKt.a(this), P_2.c, 0, new SponsorsLoader(this, null), 2);
    }
}
