/*
 * Closes the search screen with an exit animation: the container slides down by its measured
 * height while the background fades over 300 ms, and the activity finishes only after that delay.
 */
package app.feed

import app.ui.listeners2.AppUtils
import com.valnetec.cooking.ui.home.inspiration.SearchActivity
import com.valnetec.cooking.databinding.ActivitySearchBinding
import kotlinx.coroutines.delay

suspend fun hideSearch(activity: SearchActivity) {
    val mode = SearchActivity.DEFAULT_MODE
    val binding = activity.binding as ActivitySearchBinding
    binding.searchContainer.animate().translationY(binding.searchContainer.getMeasuredHeight().toFloat())
        .setDuration(300L).start()
    AppUtils.fadeView(binding.searchBackground, 0.0f, 300L)
    delay(300L)
    activity.finish()
}

/** Runs [hideSearch] as a coroutine block (launch(block = HideSearchCoroutine(activity, null))). */
class HideSearchCoroutine(val activity: SearchActivity, val completion: Any?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The scope is not used; the block suspends only at the delay inside hideSearch.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = hideSearch(activity)
}
