/*
 * Marks a reload as pending on the fragment, then asks it to reload reviews.
 */
package app.callbacks

import com.valnetec.cooking.ui.home.review.ReviewFragment

class ResumeReviewsCoroutine (val fragment: ReviewFragment) {
    suspend operator fun invoke() {
        fragment.pendingReload = true
        fragment.reloadReviews()
    }
}
