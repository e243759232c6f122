/*
 * Fetches the next page of comments, appends them to the shared comment list, drops duplicate ids
 * and publishes the result, with pendingSync true while the request runs.
 */
package app.recipe.ui

import java.util.Objects
import logging.DebugLogger

  suspend   fun RecipeDetailViewModel.LoadMoreCommentsCoroutine( rewardId: String) {
            try {
                pendingSync = true
                val comments = getRewardApi().getComments(rewardId, page = page)
                // The page only advances after getComments returns, so a failed request leaves it
                // unchanged for the next attempt.
                page++
                commentList.addAll(comments.toMutableList())
                commentList = commentList.distinctBy { it.id }.toMutableList()
                commentsLiveData.postValue(commentList)
                pendingSync = false
                // the text is built but the logger receives no arguments
                Objects.toString(comments)
                DebugLogger.log()
            } catch (e: Exception) {
                e.printStackTrace()
                pendingSync = false
            }

    }
