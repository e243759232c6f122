package app.recipe.ui

import com.valnetec.cooking.models.reward.Comment
import com.valnetec.cooking.repo.UseCodeResponse

/**
 * Deletes the comment when it has an id; errors are only printed.
 */
suspend fun DeleteCommentCoroutine(comment: Comment, accountViewModel: AccountViewModel, flag: Boolean) {
    try {
        // Returning inside try means a comment without an id sends no request.
        val id = comment.id ?: return
        // The flag is passed inverted, and the response is not used.
        val response: UseCodeResponse = accountViewModel.getRewardApi().deleteComment(id, !flag)

    } catch (e: Exception) {
        e.printStackTrace()
    }
}
