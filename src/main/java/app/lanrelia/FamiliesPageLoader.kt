package app.lanrelia

/**
 * Coroutine body that loads the next page of families: skipped while a
 * page is already loading or once [pageIndex] reaches the total.
 */
internal class FamiliesPageLoader(
    private val model: FamiliesViewModel,
    private val pageIndex: Int,
) {

    suspend fun loadPage() {
        // Nothing loads until a first response has been stored in families.
        val hosts = model.families ?: return
        if (model.loaded || pageIndex >= hosts.total) {
            return
        }
        // Set before the suspending call, so another loader started meanwhile returns at the guard
        // above.
        model.loaded = true
        val detail = hosts.name
        val response = model.getRecipeRepo().getFamilies(detail, pageIndex, true)
        if (response != null) {
            model.messageData.postValue(response.familiesList)
            model.families = response
            model.loaded = false
            return
        }
        model.loaded = false
    }
}
