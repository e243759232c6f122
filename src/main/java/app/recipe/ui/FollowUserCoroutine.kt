/*
 * Asks the user API to toggle following a user. It then records a tracking event with the returned
 * follow state and, when `notify` is set, posts a `FollowChangedEvent` to the settings subject.
 * Failures are only printed.
 */
package app.recipe.ui

import com.valnetec.cooking.models.user.User
import events.FollowChangedEvent

/**
 * Toggles following the user, tracks the change and optionally posts it as an event.
 */
suspend fun FollowUserCoroutine(accountViewModel: AccountViewModel, userId: String, notify: Boolean) {
    try {
        val result: User = accountViewModel.getUserApi().followUser(userId)
        // The inner try keeps a tracking or event failure apart from a failed API call; both are
        // only printed, and a failed call skips tracking and the event.
        try {
            accountViewModel.getCache()
                .track("toggleFollow_event", mapOf(
                        Pair("followId", userId),
                        Pair("follow", result.follow)
                    )
                )
            if (notify) {
                accountViewModel.getSettings().subject.onNext(FollowChangedEvent(userId, (result.follow)))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    } catch (e: Exception) {
        e.printStackTrace()
    }
}
