/*
 * View model for the sponsorship screens that holds data, error, event and sponsor LiveData and
 * turns screen actions into work. Construction and loadData both launch SponsorsLoader on the IO
 * dispatcher in viewModelScope, so the load is cancelled when the view model is cleared. The other
 * actions reach the screen through the weak screen reference, which the caller must set; while it
 * is unset or cleared they do nothing.
 */
package app.sponsorship;

import app.recipe.ui.RecipeDetailViewModel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.Dispatchers;

public final class SponsorshipViewModel extends RecipeDetailViewModel {
    public final MutableLiveData<sponsorship.SponsorshipData> dataState = new MutableLiveData<>();
    public final MutableLiveData<Throwable> errorState = new MutableLiveData<>();
    public final MutableLiveData eventState = new MutableLiveData();
    public final MutableLiveData sponsorsLiveData = new MutableLiveData();

    public SponsorshipViewModel() {
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, c) -> new SponsorsLoader(this).load(c));
    }

    /** The screen the actions act on; held weakly so a rotated screen is not kept. */
    public java.lang.ref.WeakReference<com.valnetec.cooking.ui.account.sponsorship.RewardSponsorshipActivity> screen;

    /** Loads the code and the sponsored friends again. */
    public final void loadData() {
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, c) -> new SponsorsLoader(this).load(c));
    }

    /** The screen copies the shown code when eventState changes. */
    public final void copyCode() {
        // setValue requires the main thread, so copyCode must be called from it.
        eventState.setValue(Boolean.TRUE);
    }

    public final void shareAffiliationCode() {
        com.valnetec.cooking.ui.account.sponsorship.RewardSponsorshipActivity activity = screen == null ? null : screen.get();
        // The action runs with a null continuation; its body has no suspension point, so it
        // completes within this call.
        if (activity != null) new ShareAffiliationCodeAction(activity, null).invoke(null);
    }

    public final void openRules() {
        com.valnetec.cooking.ui.account.sponsorship.RewardSponsorshipActivity activity = screen == null ? null : screen.get();
        if (activity != null) activity.startActivity(new android.content.Intent(activity, com.valnetec.cooking.ui.home.review.RulesActivity.class));
    }

    /** Both back paths close the screen. */
    public final void handleBack(boolean isClickBack) {
        com.valnetec.cooking.ui.account.sponsorship.RewardSponsorshipActivity activity = screen == null ? null : screen.get();
        if (activity != null) activity.finish();
    }
}
