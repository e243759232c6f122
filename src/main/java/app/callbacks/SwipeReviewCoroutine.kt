/*
 * Records a swipe on a review and sends it to the reward API. The direction name is stored in
 * swipeDirections under the review id. The matching loaded review is marked swiped before the
 * request. In report mode, only its id is reported. Otherwise the direction is posted as action
 * and like flags.
 */
package app.callbacks

import com.valnetec.cooking.repo.ReviewData
import com.valnetec.cooking.repo.ReviewRequest
import kotlin.coroutines.cancellation.CancellationException

class SwipeReviewCoroutine (
        val direction: S9.c_2?,
        private val viewModel: ReviewViewModel,
        private val review: ReviewData,
        private val reportMode: Boolean
) {
    suspend operator fun invoke() {
        // A null direction, or any value besides Left, Right and Top, is recorded as "none".
        val directionName = when (direction) {
            S9.c_2.Left -> "left"
            S9.c_2.Right -> "right"
            S9.c_2.Top -> "up"
            else -> "none"
        }
        viewModel.swipeDirections[review.id] = directionName
        // If the review is not in the loaded list, only its direction entry is kept and no request
        // is sent.
        val swipedReview = viewModel.swipedDirectionNames.find { it.id == review.id } ?: return
        // Marked before the request and cleared again if the call fails.
        swipedReview.swiped = true
        try {
            if (reportMode) {
                viewModel.getRewardApi().reportReview(
                        ReviewRequest(id = swipedReview.id)
                )
            } else {
                val response = viewModel.getRewardApi().postReview(
                        ReviewRequest(
                                id = swipedReview.id,
                                action = direction != S9.c_2.Left,
                                like = direction == S9.c_2.Top
                        )
                )
                timber.log.Timber.d(response.toString())
            }
        } catch (exception: CancellationException) {
            swipedReview.swiped = false
            throw exception
        } catch (exception: Exception) {
            swipedReview.swiped = false
            exception.printStackTrace()
        }
    }
}
