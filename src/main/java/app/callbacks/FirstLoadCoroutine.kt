/*
 * Suspending callable that asks the review fragment to load its first page.
 */
package app.callbacks

import com.valnetec.cooking.ui.home.review.ReviewFragment

class FirstLoadCoroutine (val fragment: ReviewFragment) {
    suspend operator fun invoke() {
        fragment.loadFirstPage()
    }
}
