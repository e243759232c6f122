/*
 * Fetches replies to one parent comment that come after the last non-local reply already held,
 * then appends them to the shared list, drops duplicate ids and publishes it.
 */
package app.recipe.ui

import java.util.Objects
import logging.DebugLogger

suspend fun RecipeDetailViewModel.LoadRepliesCoroutine( rewardId: String, parentId: String) {

            try {
                // Replies flagged local were added by SendCommentCoroutine, so they are skipped as
                // the cursor; with none found, after is null.
                val lastComment = commentList.findLast { it.parentId == parentId && !it.local }
                val comments = getRewardApi().getComments(rewardId, 3, after = lastComment?.id, parentId = parentId)
                commentList.addAll(comments)
                commentList = commentList.distinctBy { it.id }.toMutableList()
                commentsLiveData.postValue(commentList)
                // the text is built but the logger receives no arguments
                Objects.toString(comments)
                DebugLogger.log()
            } catch (e: Exception) {
                e.printStackTrace()
            }

    }
