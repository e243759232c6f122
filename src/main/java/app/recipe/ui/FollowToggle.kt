package app.recipe.ui

import androidx.lifecycle.viewModelScope
import events.FollowChangedEvent
import kotlinx.coroutines.launch

/** Toggles following [userId]; the server's answer is tracked and posted as a FollowChangedEvent. */
fun RecipeDetailViewModel.fetchRecipe(userId: String) {
    viewModelScope.launch {
        try {
            val result = getUserApi().followUser(userId)
            getCache().track("toggleFollow_event", mapOf("followId" to userId, "follow" to result.follow))
            getSettings().subject.onNext(FollowChangedEvent(userId, result.follow))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
