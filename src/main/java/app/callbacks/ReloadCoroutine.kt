/*
 * Suspending callable that makes the review fragment reload its reviews.
 */
package app.callbacks

import com.valnetec.cooking.ui.home.review.ReviewFragment

class ReloadCoroutine (val fragment: ReviewFragment) {
    public suspend operator fun invoke() {
        fragment.reloadReviews()
    }
}
