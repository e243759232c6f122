/*
 * Holds the paging state for the inspiration feed. loadNextPage fetches the next page of 10 for
 * the current quest, appends it to items and publishes that list through itemsLiveData. The switch
 * and load-more jobs read and reset these fields directly.
 */
package app.feed2

import androidx.lifecycle.MutableLiveData

open class InspirationViewModel : InspirationViewModel2() {

  var isInspirationMode: Boolean = false
  var isFetching: Boolean = false

  var inspirationResponse: com.valnetec.cooking.repo.InspirationResponse? = null
  @JvmField var quest: com.valnetec.cooking.models.user.Quest? = null

  /**
   * Built on first access under a lock, so concurrent first reads share one repository.
   */
  val prefs: kotlin.Lazy<app.core.RecipeRepository> = lazy(LazyThreadSafetyMode.SYNCHRONIZED,
      app.core.DependencyFactory(this, 25) as () -> app.core.RecipeRepository)
  val switchLiveData: androidx.lifecycle.MutableLiveData<Any> = MutableLiveData<Any>()
  val pendingItems: ArrayList<Any> = ArrayList()
  val itemsLiveData: androidx.lifecycle.MutableLiveData<Any> = MutableLiveData<Any>()
  val items: ArrayList<Any> = ArrayList()

  suspend fun loadNextPage() {
    try {
      // Without a quest id nothing is requested and isFetching is left unchanged.
      val questId = quest?.id ?: return
      isFetching = true
      val response = getRewardApi().getInspiration(questId,
          (inspirationResponse?.page ?: 0) + 1, 10, isInspirationMode)
      inspirationResponse = response
      items.addAll(response.items)
      itemsLiveData.value = items
      isFetching = false
    } catch (e: Exception) {
      // Cleared on failure so load-more is not blocked; inspirationResponse is unchanged, so the
      // same page is requested again next time.
      isFetching = false
      e.printStackTrace()
    }
  }
}
