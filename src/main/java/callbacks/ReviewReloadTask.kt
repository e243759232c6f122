package callbacks

import com.valnetec.cooking.ui.home.review.ReviewFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The accept button of [fragment]: the top card is swiped right (accepted). */
class ReviewReloadTask(val fragment: ReviewFragment, val completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.animateSwipeRight()
    }
}
