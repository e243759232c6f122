/*
 * Forwards to the fragment's refreshReviews. It implements the suspend (CoroutineScope) -> Unit
 * type, so it can be passed as a coroutine block. The scope is ignored.
 */
package app.callbacks

import com.valnetec.cooking.ui.home.review.ReviewFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class RefreshCoroutine (val fragment: ReviewFragment) : suspend (CoroutineScope) -> Unit {
    constructor(fragment: ReviewFragment, completion: Continuation<*>?) : this(fragment)

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    public suspend operator fun invoke() {
        fragment.refreshReviews()
    }
}
