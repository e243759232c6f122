/*
 * Loads the first batch of opinions or comments, replaces the shared comment list, and sets page
 * to 2 so LoadMoreCommentsCoroutine continues after this batch; pendingSync is cleared on success
 * and failure.
 */
package app.recipe.ui

import java.util.Objects
import logging.DebugLogger

  suspend   fun RecipeDetailViewModel.LoadOpinionsCoroutine( type: String, id: String) {
            try {
                pendingSync = true

                // Only the "recipe" type reads recipe opinions and posts their total to
                // statusLiveData; any other type treats id as a reward id.
                val opinions = if (type == "recipe") {
                    val opinionResp = getRecipeApi().getRecipeOpinions(id)
                    statusLiveData.postValue(opinionResp.total)
                    opinionResp.docs
                } else {
                    getRewardApi().getComments(id)
                }

                page = 2
                commentList = opinions.toMutableList()
                commentsLiveData.postValue(opinions)
                pendingSync = false

                // the text is built but the logger receives no arguments
                Objects.toString(opinions)
                DebugLogger.log()
            } catch (e: Exception) {
                e.printStackTrace()
                pendingSync = false
            }

    }
