/*
 * Sends the follow request for the shown user, then logs the event, broadcasts a FollowChanged
 * event through the settings subject and publishes the returned user to userLiveData2, in that
 * order. Any exception, including one from a null userId, is only printed, and nothing after it
 * runs.
 */
package app.profile

import androidx.lifecycle.viewModelScope
import events.FollowChangedEvent as FollowChanged
import kotlinx.coroutines.launch

fun UserProfileViewModel.toggleFollow() = viewModelScope.launch {
    try {
        val user = getUserApi().followUser(userId!!)
        getCache().logEvent("toggleFollow_event", mapOf(
            "followId" to userId!!, "follow" to user.follow
        ))
        getSettings().subject.onNext(FollowChanged(user.id, user.follow))
        userLiveData2.value = user
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/** Runs [toggleFollow] as a coroutine block (the profile's follow button). */
class ToggleFollowCoroutine(val viewModel: UserProfileViewModel, val completion: Any?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        // invoke returns as soon as the job is launched on viewModelScope, not when the request
        // finishes.
        viewModel.toggleFollow()
    }
}
