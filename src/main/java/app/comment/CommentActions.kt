package app.comment

import androidx.lifecycle.viewModelScope
import app.recipe.ui.LoadRepliesCoroutine
import app.recipe.ui.RecipeDetailViewModel
import app.recipe.ui.SendCommentCoroutine
import com.valnetec.cooking.models.reward.Comment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/** Loads the next replies under [parentId] (the comment screen's "show replies"). */
fun RecipeDetailViewModel.loadReplies(rewardId: String, parentId: String) =
    viewModelScope.launch { LoadRepliesCoroutine(rewardId, parentId) }

/** Sends [content] as a comment on [rewardId], as a reply when [parentId] is set. */
fun RecipeDetailViewModel.sendComment(rewardId: String, content: String, parentId: String?) =
    viewModelScope.launch { SendCommentCoroutine(rewardId, Ref.ObjectRef<Any?>().apply { element = content }, parentId) }

/**
 * Deletes the user's own [comment], or reports someone else's (a soft delete); an own comment
 * leaves the list once the server has taken it.
 */
fun RecipeDetailViewModel.deleteComment(comment: Comment, isOwnComment: Boolean) =
    viewModelScope.launch {
        val id = comment.id ?: return@launch
        try {
            getRewardApi().deleteComment(id, !isOwnComment)
            if (isOwnComment) {
                commentList.remove(comment)
                commentsLiveData.postValue(commentList)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
