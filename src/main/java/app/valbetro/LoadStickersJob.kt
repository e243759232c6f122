/*
 * Fetches sticker campaigns into the view model's LiveData and logs failures instead of throwing.
 */
package app.valbetro

suspend fun StickerViewModel.loadStickers() {
    try {
        val campaignObjects = utilsApi.value.getCampaigns("sticker")
        campaigns.postValue(campaignObjects)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
