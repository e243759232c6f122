/*
 * Review screen state that, once built, reads the session animation setting and starts loading
 * rules off the main thread. The constructor launches ViewModelRefreshLambda on the IO dispatcher,
 * which calls loadRules, which in turn launches LoadReviewsCoroutine on the default dispatcher.
 * Swipe directions gathered in swipeDirections are reported as one analytics event when the model
 * is cleared.
 */
package app.callbacks;

import app.util2.AnalyticsTracker;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import app.recipe.ui.RecipeDetailViewModel;

import kotlinx.coroutines.Dispatchers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class ReviewViewModel extends RecipeDetailViewModel {
    public boolean animationsEnabled;
    public boolean dirty;
    public boolean shouldSwipe;
    public int swipeCount;
    public final LinkedHashMap swipeDirections = new LinkedHashMap();
    public final ArrayList<com.valnetec.cooking.repo.ReviewData> swipedDirectionNames = new ArrayList<>();
    public final MutableLiveData rulesLiveData = new MutableLiveData();

    public ReviewViewModel() {
        this.shouldSwipe = true;
        this.animationsEnabled = true;
        session.Session.INSTANCE.getClass();
        // Replaces the default true with the shared session setting.
        this.animationsEnabled = session.Session.animations.get();

        // Launching in viewModelScope ties the load to this model, so it is cancelled when the
        // model is cleared.
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new ViewModelRefreshLambda(this, null));
    }

    // Reports the collected swipe directions before the model goes away.
    @Override
    public final void onCleared() {
        super.onCleared();
        LinkedHashMap linkedHashMap = this.swipeDirections;
        if (!linkedHashMap.isEmpty()) {
            AnalyticsTracker tracker = getCache();
            // Example: three recorded swipes give count 3 and a list of their three values in
            // insertion order; any value that is not a String makes the cast throw.
            kotlin.Pair countPair = new kotlin.Pair("count", Integer.valueOf(linkedHashMap.size()));
            ArrayList directions = new ArrayList(linkedHashMap.size());
            for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
                directions.add((String) entry.getValue());
            }
            tracker.logEvent("didSwipeBDFM_event", kotlin.collections.MapsKt.mapOf(countPair, new kotlin.Pair("direction", directions)));
        }
        // Emptied after reporting so the same swipes cannot be logged again.
        linkedHashMap.clear();
    }

    public final void loadRules() {
        // Always moves to the default dispatcher, even when called from the IO coroutine, and runs
        // LoadReviewsCoroutine with the new continuation.
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getDefault(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, c) -> new LoadReviewsCoroutine(this).invoke(c));
    }
}
