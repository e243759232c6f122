/*
 * Likes a comment through the reward API, then logs an event; any exception skips the event and is
 * only printed.
 */
package app.recipe.ui

suspend fun RecipeDetailViewModel.LikeCommentCoroutine(rewardId: String) {
            try {
                getRewardApi().likeComment(rewardId)
                getCache().logEvent("likeComment_event", mapOf("rewardId" to rewardId))
            } catch (e: Exception) {
                e.printStackTrace()
            }
    }
