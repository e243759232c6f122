package app.callbacks

import com.valnetec.cooking.ui.home.review.ReviewFragment

class RefreshCoroutine (val fragment: ReviewFragment) {
    /**
     * Delegates refreshing to the fragment held by this callback.
     */
    public suspend operator fun invoke() {
        fragment.refreshReviews()
    }
}
