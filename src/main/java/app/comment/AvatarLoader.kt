package app.comment

import app.reward.SearchViewModel
import com.valnetec.cooking.ui.home.inspiration.comment.CommentActivity
import com.facebook.appevents.i

/**
 * Coroutine-based avatar loader for the CommentActivity.
 * Loads a user from the view model and shows their avatar in the comment avatar view.
 */
class AvatarLoader(private val activity: CommentActivity, val completion: Any? = null) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = execute()


    /**
     * Suspends until the view model returns the user, then loads that user's avatar URL into the
     * comment avatar view.
     */
    suspend fun execute() {
        val vm = activity.viewModel as SearchViewModel
        val user = vm.loadUser()
        val url = "https://api.app.example/users/${user.id}/avatar"
        val imageView = activity.binding.commentAvatar
        i.H(imageView, url, null, null, null, false, null, 126)
    }
}
