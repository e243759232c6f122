/*
 * Logs the rate event, posts content and id with opinions listOf(0), and sets statusLiveData to
 * true. An exception from either step is printed and sets it to false.
 */
package app.recipe.opinion

import com.valnetec.cooking.repo.OpinionRequest

suspend fun submitRating(viewModel: OpinionViewModel, content: String, id: Int, comment: String?) {
    try {
        viewModel.analytics.logEvent("fb_mobile_rate")
        val opinions = listOf(0)
        val request = OpinionRequest(opinions, content, id, comment)
        viewModel.recipeApi.postOpinions(request)
        viewModel.statusLiveData.value = true
    } catch (e: Exception) {
        e.printStackTrace()
        viewModel.statusLiveData.value = false
    }
}
