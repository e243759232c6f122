/*
 * Loads a page of reviews from the reward API and merges them into the view model's review list.
 * The dirty flag guards against overlapping loads. New reviews are appended only when their id is
 * not already present. Reviews not yet swiped are then posted to rulesLiveData, and the swipe
 * state is reset.
 */
package app.callbacks

import session.Session

class LoadReviewsCoroutine (val viewModel: ReviewViewModel){
    suspend operator fun invoke() {
        // A load already running has set dirty, so a second call returns here without resetting
        // anything.
        if (viewModel.dirty) return
        viewModel.dirty = true
        try {
            // Swipe mode requests a smaller page
            val pageSize = viewModel.shouldSwipe.takeIf { it }?.let { 3 } ?: 10
            with(viewModel.getRewardApi().getReviews(viewModel.swipeCount, pageSize, viewModel.animationsEnabled)){
                // An empty swipe-mode page with animations on clears the guard and animations
                // before loadRules is called.
                if (viewModel.shouldSwipe && viewModel.animationsEnabled && isEmpty()){
                    viewModel.dirty = false
                    viewModel.animationsEnabled = false
                    viewModel.loadRules()
                }
                keys.forEach { type ->
                    this[type]?.let { for(review in it){
                        if (viewModel.swipedDirectionNames.none { it.id == review.id })
                            viewModel.swipedDirectionNames.add(review)
                    } }
                }
            }
            viewModel.rulesLiveData.postValue(viewModel.swipedDirectionNames.filter { !it.swiped })
            viewModel.dirty = false
        } catch (exception: Exception) {
            exception.printStackTrace()
            viewModel.dirty = false
        }
        // Reached after success or a caught failure: swipeCount returns to 2 and swipe mode ends.
        Session.loading.e(false)
        viewModel.animationsEnabled = false
        viewModel.shouldSwipe = false
        viewModel.swipeCount = 2
    }
}
