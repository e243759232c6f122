/*
 * Posts the chosen opinions, the text, a third argument of 0 and the comment, then sets
 * statusLiveData to true. Any exception is printed and sets it to false instead.
 */
package app.recipe.opinion

import com.valnetec.cooking.repo.OpinionRequest

suspend fun submitOpinions(viewModel: OpinionViewModel, opinions: ArrayList<Int>, text: String, comment: String?) {
    try {
        val request = OpinionRequest(opinions, text, 0, comment)
        viewModel.recipeApi.postOpinions(request)
        viewModel.statusLiveData.value = true
    } catch (e: Exception) {
        e.printStackTrace()
        viewModel.statusLiveData.value = false
    }
}
