/*
 * Likes a photo by id through the reward API, then logs an event carrying the photo's liked flag;
 * exceptions are only printed.
 */
package app.recipe.ui

import com.valnetec.cooking.repo.InspirationBase

  suspend fun RecipeDetailViewModel.LikePhotoCoroutine( photo: InspirationBase) {
            try {
                getRewardApi().like(photo.id)
                getCache().logEvent("likePhoto_event", mapOf("liked" to photo.liked))
            } catch (e: Exception) {
                e.printStackTrace()
            }
    }
